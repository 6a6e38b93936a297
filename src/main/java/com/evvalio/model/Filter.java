/*
 * Holds one filter's name, value, criteria and a further value as strings and passes them between
 * Android components as a Parcel.
 */
package com.evvalio.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Filter  implements Parcelable{
	
	public String FilterName;
	public String FilterValue;
	public String Criteria;
	public String Value;
	
	public Filter() {
		
	}
	
	/**
	 * Sets only Criteria; the other three fields stay null.
	 */
	public Filter(String criteria) {
		this.Criteria = criteria;
	}
	
	/**
	 * Reads the four strings in the same order writeToParcel writes them.
	 */
	public Filter(Parcel in) {
		this.FilterName = in.readString();	
		this.FilterValue = in.readString();	
		this.Criteria = in.readString();	
		this.Value = in.readString();	
	}
	
	public static final Parcelable.Creator<Filter> CREATOR = new Parcelable.Creator<Filter>() {
		public Filter createFromParcel(Parcel in) {
			return new Filter(in);
		}

		public Filter[] newArray(int size) {
			return new Filter[size];
		}
	};
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.FilterName);
		dest.writeString(this.FilterValue);
		dest.writeString(this.Criteria);
		dest.writeString(this.Value);	
	}

}
