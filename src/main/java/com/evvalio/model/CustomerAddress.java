/*
 * Holds one customer address, moves it between Android components as a Parcel, and presents it
 * through CustomerInfo. Equality ignores letter case and compares only the name, the three address
 * lines, city, state, province, zip code, phone number and country code; ids, type, position and
 * flags play no part, and hashCode folds case over the same ten fields so equal addresses hash
 * alike. getAddressString lays the fields out as multi-line text whose lines depend on whether the
 * address is billing and international.
 */
package com.evvalio.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dalrodex.text.PhoneNumberFormat;
import com.evvalio.model.infer.CustomerInfo;
import com.evvalio.util.Util;

import java.util.Arrays;

public class CustomerAddress implements Parcelable, CustomerInfo {
	public static final String ADDRESS_TYPE_SHIPPING = "S";
	public static final String ADDRESS_TYPE_BILLING = "B";
	public String Name;
	/**
	 * The id of this address
	 */
	public String AddressId;
	/**
	 * The state name
	 */
	public String State;
	/**
	 * The address line first line
	 */
	public String Addressline1;
	/**
	 * The address line second line
	 */
	public String Addressline2;
	/**
	 * The phone number
	 */
	public String PhoneNumber;
	/**
	 * The zip code
	 */
	public String Zipcode;
	/**
	 * The city
	 */
	public String City;
	/**
	 * The address type
	 * S for shipping address ,B for billing address
	 */
	public String AddressType;

	/**
	 * The position of this address
	 */
	public int position;

	/**
	 * Indicate that address is checked or selected
	 */
	public boolean IsSelected;

	/**
	 * Indicate that address is primary address
	 */
	public boolean IsPrimary;

	/**
	 * Carried through the parcel but not read by equals, hashCode or getAddressString.
	 */
	public String Address1;
	public String Address2;
	public String Phone;
	public String FirstName;
	public String LastName;

	/**
	 * country code, e.g: US, CA, etc.
	 */
	public String CountryCode;
	/**
	 * country name, e.g: United States, Canada, etc.
	 */
	public String CountryName;
	/**
	 * zipcode ext
	 */
	public String ZipExt;
	/**
	 * province
	 */
	public String Province;
	/**
	 * addressline 3
	 */
	public String Addressline3;

	/**
	 * New addresses default to the US country code; the Parcel constructor instead takes whatever
	 * code was written.
	 */
	public CustomerAddress() {
		CountryCode = "US";
	}

	/**
	 * Reads in exactly the order writeToParcel writes: nine strings, the position int, two flag
	 * bytes, then ten more strings.
	 */
	public CustomerAddress(Parcel in) {
		Name = in.readString();
		AddressId = in.readString();
		State = in.readString();
		Addressline1 = in.readString();
		Addressline2 = in.readString();
		PhoneNumber = in.readString();
		Zipcode = in.readString();
		City = in.readString();
		AddressType = in.readString();
		position = in.readInt();
		IsSelected = in.readByte() != 0;
		IsPrimary = in.readByte() != 0;
		Address1 = in.readString();
		Address2 = in.readString();
		Phone = in.readString();
		FirstName = in.readString();
		LastName = in.readString();
		CountryCode = in.readString();
		CountryName = in.readString();
		ZipExt = in.readString();
		Province = in.readString();
		Addressline3 = in.readString();
	}

	public static final Parcelable.Creator<CustomerAddress> CREATOR = new Parcelable.Creator<CustomerAddress>() {

		@Override
		public CustomerAddress createFromParcel(Parcel source) {

			return new CustomerAddress(source);
		}

		@Override
		public CustomerAddress[] newArray(int size) {

			return new CustomerAddress[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(Name);
		dest.writeString(AddressId);
		dest.writeString(State);
		dest.writeString(Addressline1);
		dest.writeString(Addressline2);
		dest.writeString(PhoneNumber);
		dest.writeString(Zipcode);
		dest.writeString(City);
		dest.writeString(AddressType);
		dest.writeInt(position);
		dest.writeByte((byte) (IsSelected ? 1 : 0));
		dest.writeByte((byte) (IsPrimary ? 1 : 0));
		dest.writeString(Address1);
		dest.writeString(Address2);
		dest.writeString(Phone);
		dest.writeString(FirstName);
		dest.writeString(LastName);
		dest.writeString(CountryCode);
		dest.writeString(CountryName);
		dest.writeString(ZipExt);
		dest.writeString(Province);
		dest.writeString(Addressline3);
	}

	/**
	 * Lists the same ten fields, in the same order, that equals compares.
	 */
	public int hashCode() {
		return Arrays.hashCode(new Object[] { foldCase(Name), foldCase(Addressline1), foldCase(Addressline2), foldCase(Addressline3), foldCase(City), foldCase(State), foldCase(Province), foldCase(Zipcode), foldCase(PhoneNumber), foldCase(CountryCode) });
	}

	/**
	 * Maps each char through upper case and then lower case, matching the per-char comparison of
	 * String.equalsIgnoreCase, so strings that equals treats as equal fold to the same text; null
	 * stays null.
	 */
	private static String foldCase(String s) {
		if (s == null)
			return null;
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			chars[i] = Character.toLowerCase(Character.toUpperCase(chars[i]));
		}
		return new String(chars);
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof CustomerAddress))
			return false;
		CustomerAddress rhs = (CustomerAddress) o;
		return Name.equalsIgnoreCase(rhs.Name) && Addressline1.equalsIgnoreCase(rhs.Addressline1) && Addressline2.equalsIgnoreCase(rhs.Addressline2) && Addressline3.equalsIgnoreCase(rhs.Addressline3) && City.equalsIgnoreCase(rhs.City) && State.equalsIgnoreCase(rhs.State) && Province.equalsIgnoreCase(rhs.Province)
				&& Zipcode.equalsIgnoreCase(rhs.Zipcode) && PhoneNumber.equalsIgnoreCase(rhs.PhoneNumber) && CountryCode.equalsIgnoreCase(rhs.CountryCode);
	}

	@Override
	public String toString() {
		return "City:" + City + " PhoneNumber:" + PhoneNumber;
	}

	@Override
	public String getName() {
		return Name;
	}

	@Override
	public String getDesc() {
		// Joins the first two address lines with a single space.
		return this.Addressline1 + " " + this.Addressline2;
	}

	@Override
	public boolean isSelected() {
		return IsSelected;
	}

	@Override
	public boolean isPrimary() {
		return IsPrimary;
	}

	public String getAddressString() {
		// Address type B, in either case, marks a billing address.
		boolean isBilling = ADDRESS_TYPE_BILLING.equalsIgnoreCase(AddressType);
		boolean isInternational = Util.isInternational(CountryCode);
		StringBuilder address = new StringBuilder(Addressline1).append("\n");
		if (!TextUtils.isEmpty(Addressline2)) {
			address.append(Addressline2).append("\n");
		}
		// A third address line is shown only for billing addresses whose country is international.
		if (isBilling && isInternational && !TextUtils.isEmpty(Addressline3)) {
			address.append(Addressline3).append("\n");
		}

		address.append(City).append(", ");
		// International addresses show the province only when it is set; domestic ones always show
		// State after the city.
		if (isInternational) {
			if (!TextUtils.isEmpty(Province)) {
				address.append(Province).append(" ");
			}
		} else {
			address.append(State).append(" ");
		}
		// Zip code and extension join with a hyphen, e.g. Zipcode 12345 and ZipExt 6789 give
		// 12345-6789.
		address.append(Zipcode);
		if (!TextUtils.isEmpty(ZipExt)) {
			address.append("-").append(ZipExt);
		}
		address.append("\n");

		// Only billing addresses name the country.
		if (isBilling && !TextUtils.isEmpty(CountryName)) {
			address.append(CountryName).append("\n");
		}

		// The formatted phone is the last line, with no trailing newline; PhoneNumberFormat
		// receives the country code along with the number.
		if (!TextUtils.isEmpty(PhoneNumber)) {
			address.append(PhoneNumberFormat.format(PhoneNumber, CountryCode));
		}

		return address.toString();
	}

	public boolean isInternational() {
		return Util.isInternational(CountryCode);
	}
}
