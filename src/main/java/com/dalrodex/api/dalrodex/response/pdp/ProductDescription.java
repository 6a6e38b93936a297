/*
 * Carries one description tab's title, detail, display order and product identifiers, and copies
 * them through an Android Parcel. The Parcel constructor and writeToParcel handle the fields in
 * the same fixed order, with the two string lists last.
 */
package com.dalrodex.api.dalrodex.response.pdp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ProductDescription implements Parcelable {

	public String TabTitle;
	public String TabDetail;
	public int DisplayOrder;
	public String Sku;
	public int ProductId;
	public ArrayList<String> Skus;
	public ArrayList<String> ProductIds;

	public ProductDescription() {
		Skus = new ArrayList<String>();
		ProductIds = new ArrayList<String>();
	}

	/**
	 * Calls this() first so that Skus and ProductIds exist before readStringList adds the parcel's
	 * entries to them; the reads must stay in step with writeToParcel.
	 */
	ProductDescription(Parcel parcel) {
		this();

		TabTitle = parcel.readString();
		TabDetail = parcel.readString();
		DisplayOrder = parcel.readInt();
		Sku = parcel.readString();
		ProductId = parcel.readInt();
		parcel.readStringList(Skus);
		parcel.readStringList(ProductIds);
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel arg0, int arg1) {
		arg0.writeString(TabTitle);
		arg0.writeString(TabDetail);
		arg0.writeInt(DisplayOrder);
		arg0.writeString(Sku);
		arg0.writeInt(ProductId);
		arg0.writeStringList(Skus);
		arg0.writeStringList(ProductIds);
	}

	public static final Creator<ProductDescription> CREATOR = new Creator<ProductDescription>() {

		public ProductDescription createFromParcel(Parcel source) {
			return new ProductDescription(source);
		}

		public ProductDescription[] newArray(int size) {
			return new ProductDescription[size];
		}
	};
}
