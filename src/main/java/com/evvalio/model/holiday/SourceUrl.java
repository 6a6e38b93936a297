/*
 * Pairs a URI with a list of FormData fields and moves both through an Android Parcel, writing the
 * list first and the URI second so the parcel constructor can read them back in that order.
 */
package com.evvalio.model.holiday;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SourceUrl implements Parcelable {
	
	/**
	 * Starts as an empty list, so a new instance has a list ready for readTypedList to fill.
	 */
	public ArrayList<FormData> FormData = new ArrayList<FormData>();
	
	public String URI = "";
	
	public SourceUrl() {
	}
	
	public SourceUrl(Parcel parcel) {
		this();
		// the field named FormData hides the type, so the creator is referenced by its full name
		parcel.readTypedList(FormData, com.evvalio.model.holiday.FormData.CREATOR);
		// URI is read after the list because writeToParcel writes it after the list.
		URI = parcel.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(FormData);
		dest.writeString(URI);
	}
	
	public static final Creator<SourceUrl> CREATOR = new Creator<SourceUrl>() {
        
        @Override
        public SourceUrl createFromParcel(Parcel in) {
                return new SourceUrl(in);
        }
 
        @Override
        public SourceUrl[] newArray(int size) {
                return new SourceUrl[size];
        }
};

}
