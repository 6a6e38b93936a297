/*
 * Country list result that can pass between Android components as a Parcel. Only CountryList is
 * written and read, so the inherited Action and Message come back from a parcel as 0 and null.
 */
package com.dalrodex.api.dalrodex.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CountryListResponse extends ActionResponse implements Parcelable {
	public ArrayList<InternationalCountry> CountryList = new ArrayList<InternationalCountry>();

	public CountryListResponse() {}

	public CountryListResponse(Parcel in) {
		// CountryList is already an empty list at this point, and readTypedList fills it in place
		// using InternationalCountry's creator.
		this();
		in.readTypedList(CountryList, InternationalCountry.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(CountryList);
	}

	/**
	 * Parcel uses this to rebuild instances through the Parcel constructor and to size arrays.
	 */
	public static final Creator<CountryListResponse>	CREATOR					= new Creator<CountryListResponse>() {

																					@Override
																					public CountryListResponse createFromParcel(
																					        Parcel source) {
																						return new CountryListResponse(source);
																					}

																					@Override
																					public CountryListResponse[] newArray(
																					        int size) {
																						return new CountryListResponse[size];
																					}
																				};
}
