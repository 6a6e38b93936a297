/*
 * Holds one registry category or status filter and carries it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the nine fields in the same
 * order and with the same types. If they differ, every later field is read from the wrong
 * position.
 */
package com.evvalio.babyregistry.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RegistryCategory implements Parcelable {
	public String FilterName;
	public String CategoryUrl;
	public int DisplayOrder;
	public int NavigationId;
	public int CategoryId;
	public String RegistryCategoryName;
	public String PrettyName;
	public int CategoryTotalCount;
	public int CategoryRequestTotalQty;
	
	public RegistryCategory() {
	}
	
	/**
	 * The name goes into RegistryCategoryName and not FilterName. filterBabyRegistryProductList
	 * reads a negative categoryId of -1 as Wanted and -2 as Received, not as a real category.
	 */
	public RegistryCategory(String filterName,int categoryTotalCount,int categoryId){
		RegistryCategoryName = filterName;
		CategoryTotalCount = categoryTotalCount;
		CategoryId = categoryId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(FilterName);
		dest.writeString(CategoryUrl);
		dest.writeInt(DisplayOrder);
		dest.writeInt(NavigationId);
		dest.writeInt(CategoryId);
		dest.writeString(RegistryCategoryName);
		dest.writeString(PrettyName);
		dest.writeInt(CategoryTotalCount);
		dest.writeInt(CategoryRequestTotalQty);
	}
	

	/**
	 * Android looks up this field to rebuild instances. createFromParcel relies on the Parcel
	 * constructor keeping the write order.
	 */
	public static Parcelable.Creator<RegistryCategory> CREATOR = new Parcelable.Creator<RegistryCategory>() {
		public RegistryCategory createFromParcel(Parcel in) {
			return new RegistryCategory(in);
		}

		public RegistryCategory[] newArray(int size) {
			return new RegistryCategory[size];
		}
	};
	
	public RegistryCategory(Parcel in) {
		FilterName = in.readString();
		CategoryUrl = in.readString();
		DisplayOrder = in.readInt();
		NavigationId = in.readInt();
		CategoryId = in.readInt();
		RegistryCategoryName = in.readString();
		PrettyName = in.readString();
		CategoryTotalCount = in.readInt();
		CategoryRequestTotalQty = in.readInt();
	}

}
