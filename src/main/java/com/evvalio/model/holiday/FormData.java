/*
 * Holds a name/value pair that can travel through an Android Parcel.
 */
package com.evvalio.model.holiday;

import android.os.Parcel;
import android.os.Parcelable;

public class FormData implements Parcelable {
	public String Name;
	public String Value;
	
	public FormData() {
	}
	/**
	 * Reads Name then Value, the order writeToParcel writes them; the two orders must stay in step
	 * or the fields swap.
	 */
	public FormData(Parcel parcel) {
		Name = parcel.readString();
		Value = parcel.readString();
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(Name);
		dest.writeString(Value);
	}
	
	/**
	 * SourceUrl passes this CREATOR to readTypedList to rebuild its list.
	 */
	public static final Creator<FormData> CREATOR = new Creator<FormData>() {
        
        @Override
        public FormData createFromParcel(Parcel in) {
                return new FormData(in);
        }
 
        @Override
        public FormData[] newArray(int size) {
                return new FormData[size];
        }
};

}
