/*
 * Holds a category's title and splash image id and passes them between Android components as a
 * Parcel.
 */
package com.evvalio.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EssentialsCategory implements Parcelable {
	/**
	 * Essentials Category  name
	 */
	public String Title;
	/**
	 * Essentials Category  image id
	 */
	public String NVHPSplashId;
	
	/**
	 * Leaves both fields null for callers to fill in.
	 */
	public EssentialsCategory(){	
	}
	
	/**
	 * Reads Title before NVHPSplashId, matching the order writeToParcel writes them; swapping
	 * either side would exchange the two values.
	 */
	public EssentialsCategory(Parcel in) {
		this.Title = in.readString();
		this.NVHPSplashId = in.readString();
	}
	
	public static final Parcelable.Creator<EssentialsCategory> CREATOR = new Parcelable.Creator<EssentialsCategory>() {
		public EssentialsCategory createFromParcel(Parcel in) {
			return new EssentialsCategory(in);
		}

		public EssentialsCategory[] newArray(int size) {
			return new EssentialsCategory[size];
		}
	};
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.Title);
		dest.writeString(this.NVHPSplashId);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
}
