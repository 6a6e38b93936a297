/*
 * Bundles a customer's email address, the nested sign-up offer choices and an unsubscribe opt-in
 * into one Parcelable, writing the three in a fixed order that the Parcel constructor reads back.
 */
package com.evvalio.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EmailPreferencesInf implements Parcelable {
	
	public static final String _Y = "Y";
	public static final String _D = "D";
	public static final String _W = "W";
	public static final String _N = "N";

	public String email;
	public CustomerSignUpSpecialOffer CustomerSignUpSpecialOffer;
	public String UnsubscribeEmailOptIn;
	
	public EmailPreferencesInf(Parcel source) {
		this.email = source.readString();
		// readParcelable needs a class loader to find the nested type's Creator, which
		// writeParcelable names in the stream; a null offer written there reads back as null.
		this.CustomerSignUpSpecialOffer = source.readParcelable(getClass()
				.getClassLoader());
		this.UnsubscribeEmailOptIn = source.readString();
	}

	public static final Parcelable.Creator<EmailPreferencesInf> CREATOR = new Parcelable.Creator<EmailPreferencesInf>() {

		@Override
		public EmailPreferencesInf createFromParcel(Parcel source) {
			return new EmailPreferencesInf(source);
		}

		@Override
		public EmailPreferencesInf[] newArray(int size) {
			return new EmailPreferencesInf[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(email);
		dest.writeParcelable(CustomerSignUpSpecialOffer, flags);
		dest.writeString(UnsubscribeEmailOptIn);
	}
}
