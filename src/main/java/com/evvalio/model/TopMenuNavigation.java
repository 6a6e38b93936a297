/*
 * Holds a top menu name, a promo banner and its list of Navigation entries, and is Parcelable.
 */
package com.evvalio.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TopMenuNavigation implements Parcelable {

	public String MenuName;
	public String PromoBanner;
	/**
	 * Starts non-null so the Parcel constructor can fill it in place with readTypedList.
	 */
	public ArrayList<Navigation> Navigations = new ArrayList<Navigation>();

	public TopMenuNavigation() {}

	public TopMenuNavigation(Parcel in) {
		MenuName = in.readString();
		PromoBanner = in.readString();
		in.readTypedList(Navigations, Navigation.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(MenuName);
		dest.writeString(PromoBanner);
		// Writes a count and then each entry; the reader rebuilds the entries through
		// Navigation.CREATOR.
		dest.writeTypedList(Navigations);
	}

	public static final Parcelable.Creator<TopMenuNavigation> CREATOR = new Parcelable.Creator<TopMenuNavigation>() {
		public TopMenuNavigation createFromParcel(Parcel in) {
			return new TopMenuNavigation(in);
		}

		public TopMenuNavigation[] newArray(int size) {
			return new TopMenuNavigation[size];
		}
	};
}
