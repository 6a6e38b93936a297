/*
 * Country entry that is parcelable, compared by CountryCode and displayed by CountryName through
 * toString. The parcel holds three strings followed by two flag bytes, and the Parcel constructor
 * must read them in exactly that order.
 */
package com.dalrodex.api.dalrodex.response;

import android.os.Parcel;
import android.os.Parcelable;

public class InternationalCountry implements Parcelable {
	public String		CountryCode;
	public String		CountryName;
	/**
	 * Flag held as a string: isPostalCodeRequired treats only an exact "Y" as true, so "y", an
	 * empty string or null mean not required.
	 */
	public String		IsPostalCodeRequired;
	public boolean		IsShowOnBillAddress;
	public boolean		IsShowOnShippingAddree;

	public InternationalCountry() {

	}

	/**
	 * Builds a lookup key: equals and hashCode use only CountryCode, so this equals a full entry
	 * that has the same code.
	 */
	public InternationalCountry(String country) {
		this.CountryCode = country;
	}

	public InternationalCountry(Parcel in) {
		CountryCode = in.readString();
		CountryName = in.readString();
		IsPostalCodeRequired = in.readString();
		// Any nonzero byte reads as true, matching the 1 or 0 written by writeToParcel.
		IsShowOnBillAddress = in.readByte() != 0;
		IsShowOnShippingAddree = in.readByte() != 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		dest.writeString(CountryCode);
		dest.writeString(CountryName);
		dest.writeString(IsPostalCodeRequired);
		dest.writeByte((byte) (IsShowOnBillAddress ? 1 : 0));
		dest.writeByte((byte) (IsShowOnShippingAddree ? 1 : 0));
	}

	public boolean isPostalCodeRequired() {
		return "Y".equals(IsPostalCodeRequired);
	}

	public static final Creator<InternationalCountry>	CREATOR	= new Creator<InternationalCountry>() {

																	@Override
																	public InternationalCountry createFromParcel(
																	        Parcel source) {
																		return new InternationalCountry(source);
																	}

																	@Override
																	public InternationalCountry[] newArray(
																	        int size) {
																		return new InternationalCountry[size];
																	}
																};

	@Override
	public boolean equals(Object o) {
		return o == this || (o instanceof InternationalCountry && ((InternationalCountry) o).CountryCode.equals(this.CountryCode));
	}

	@Override
	public int hashCode() {
		return CountryCode.hashCode();
	}

	@Override
	public String toString() {
		// Null for entries made by the code-only constructor.
		return CountryName;
	}
}
