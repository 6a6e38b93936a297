/*
 * Carries one customer's email sign-up choices across Android components as a Parcel: a customer
 * number, then, for each of several program groups, a promo opt-in, a partner opt-in and, for most
 * groups, a send frequency, plus six per-animal int choices in the pet group. The only declared
 * constructor reads from a Parcel. The Parcel constructor and writeToParcel handle 36 values, 30
 * strings and 6 ints, and must keep the same order, because a Parcel stores values without names.
 */
package com.evvalio.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerSignUpSpecialOffer implements Parcelable {

	public String CustomerNumber;
	//diaper
	public String DiaperPromoEmailOptIn;
	public String DiaperPartnerEmailOptIn;
	public String DiapersPromoEmailFrequency;
	//soap
	public String SoapPromoEmailOptIn;
	public String SoapPartnerEmailOptIn;
	public String SoapPromoEmailFrequency;
	//Beauty
	public String BeautyBarPromoEmailOptIn;
	public String BeautyBarPartnerEmailOptIn;
	public String BeautyBarPromoEmailFrequency;
	
	//pet
	public String WagPromoEmailOptIn;
	public String WagPartnerEmailOptIn;
	public String WagPromoEmailFrequency;
	/**
	 * Pet-type choices are ints, not strings, so they travel through readInt and writeInt rather
	 * than readString and writeString.
	 */
	public int WagPetPromoEmailOptIn_Dog;
	public int WagPetPromoEmailOptIn_Cat;
	public int WagPetPromoEmailOptIn_Fish;
	public int WagPetPromoEmailOptIn_Bird;
	public int WagPetPromoEmailOptIn_Reptile;
	public int WagPetPromoEmailOptIn_SmallAnimal;

	public String YoYoPromoEmailOptIn;
	public String YoYoPartnerEmailOptIn;
	public String YoYoPromoEmailFrequency;

	/**
	 * This group has no frequency field, so the parcel holds two values for it instead of three.
	 */
	public String BookwormPromoEmailOptIn;
	public String BookwormPartnerEmailOptIn;
	
	public String CasaPromoEmailOptIn;
	public String CasaPartnerEmailOptIn;
	public String CasaPromoEmailFrequency;
	
	public String AfterSchoolPromoEmailOptIn;
	public String AfterSchoolPartnerEmailOptIn;
	public String AfterSchoolPromoEmailFrequency;

	public String VinePromoEmailOptIn;
	public String VinePartnerEmailOptIn;
	public String VinePromoEmailFrequency;
	
	public String LookPromoEmailOptIn;
	public String LookPartnerEmailOptIn;
	public String LookPromoEmailFrequency;

	/**
	 * Each read consumes the next value in the stream; adding, removing or reordering a line here
	 * without the same change in writeToParcel shifts every later field into the wrong slot.
	 */
	public CustomerSignUpSpecialOffer(Parcel source) {
		this.CustomerNumber = source.readString();
		this.DiaperPromoEmailOptIn = source.readString();
		this.DiaperPartnerEmailOptIn = source.readString();
		this.DiapersPromoEmailFrequency = source.readString();
		this.SoapPromoEmailOptIn = source.readString();
		this.SoapPartnerEmailOptIn = source.readString();
		this.SoapPromoEmailFrequency = source.readString();
		
		this.BeautyBarPromoEmailOptIn = source.readString();
		this.BeautyBarPartnerEmailOptIn = source.readString();
		this.BeautyBarPromoEmailFrequency = source.readString();

		this.WagPromoEmailOptIn = source.readString();
		this.WagPartnerEmailOptIn = source.readString();
		this.WagPromoEmailFrequency = source.readString();
		// The six ints sit between the pet group's strings and the YoYo strings; reading one of
		// them as a string would misalign everything after it.
		this.WagPetPromoEmailOptIn_Dog = source.readInt();
		this.WagPetPromoEmailOptIn_Cat = source.readInt();
		this.WagPetPromoEmailOptIn_Fish = source.readInt();
		this.WagPetPromoEmailOptIn_Bird = source.readInt();
		this.WagPetPromoEmailOptIn_Reptile = source.readInt();
		this.WagPetPromoEmailOptIn_SmallAnimal = source.readInt();
		this.YoYoPromoEmailOptIn = source.readString();
		this.YoYoPartnerEmailOptIn = source.readString();
		this.YoYoPromoEmailFrequency = source.readString();
		this.BookwormPromoEmailOptIn = source.readString();
		this.BookwormPartnerEmailOptIn = source.readString();
		this.CasaPromoEmailOptIn = source.readString();
		this.CasaPartnerEmailOptIn = source.readString();
		this.CasaPromoEmailFrequency = source.readString();

		this.AfterSchoolPromoEmailOptIn = source.readString();
		this.AfterSchoolPartnerEmailOptIn = source.readString();
		this.AfterSchoolPromoEmailFrequency = source.readString();
		this.VinePromoEmailOptIn = source.readString();
		this.VinePartnerEmailOptIn = source.readString();
		this.VinePromoEmailFrequency = source.readString();
		this.LookPromoEmailOptIn = source.readString();
		this.LookPartnerEmailOptIn = source.readString();
		this.LookPromoEmailFrequency = source.readString();
	}

	/**
	 * Lets Android rebuild instances, and arrays of them, from a Parcel, as every Parcelable must.
	 */
	public static final Parcelable.Creator<CustomerSignUpSpecialOffer> CREATOR = new Parcelable.Creator<CustomerSignUpSpecialOffer>() {

		@Override
		public CustomerSignUpSpecialOffer createFromParcel(Parcel source) {
			return new CustomerSignUpSpecialOffer(source);
		}

		@Override
		public CustomerSignUpSpecialOffer[] newArray(int size) {
			return new CustomerSignUpSpecialOffer[size];
		}
	};
	
	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	/**
	 * flags is not consulted because every value written is a plain string or int.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is the layout: customer number first, then the Diaper, Soap, BeautyBar
		// and Wag groups with Wag's six ints, then YoYo, Bookworm, Casa, AfterSchool, Vine and
		// Look.
		dest.writeString(CustomerNumber);
		dest.writeString(DiaperPromoEmailOptIn);
		dest.writeString(DiaperPartnerEmailOptIn);
		dest.writeString(DiapersPromoEmailFrequency);
		dest.writeString(SoapPromoEmailOptIn);
		dest.writeString(SoapPartnerEmailOptIn);
		dest.writeString(SoapPromoEmailFrequency);
		dest.writeString(BeautyBarPromoEmailOptIn);
		dest.writeString(BeautyBarPartnerEmailOptIn);
		dest.writeString(BeautyBarPromoEmailFrequency);
		dest.writeString(WagPromoEmailOptIn);
		dest.writeString(WagPartnerEmailOptIn);
		dest.writeString(WagPromoEmailFrequency);
		dest.writeInt(WagPetPromoEmailOptIn_Dog);
		dest.writeInt(WagPetPromoEmailOptIn_Cat);
		dest.writeInt(WagPetPromoEmailOptIn_Fish);
		dest.writeInt(WagPetPromoEmailOptIn_Bird);
		dest.writeInt(WagPetPromoEmailOptIn_Reptile);
		dest.writeInt(WagPetPromoEmailOptIn_SmallAnimal);
		dest.writeString(YoYoPromoEmailOptIn);
		dest.writeString(YoYoPartnerEmailOptIn);
		dest.writeString(YoYoPromoEmailFrequency);
		dest.writeString(BookwormPromoEmailOptIn);
		dest.writeString(BookwormPartnerEmailOptIn);
		dest.writeString(CasaPromoEmailOptIn);
		dest.writeString(CasaPartnerEmailOptIn);
		dest.writeString(CasaPromoEmailFrequency);
		dest.writeString(AfterSchoolPromoEmailOptIn);
		dest.writeString(AfterSchoolPartnerEmailOptIn);
		dest.writeString(AfterSchoolPromoEmailFrequency);
		dest.writeString(VinePromoEmailOptIn);
		dest.writeString(VinePartnerEmailOptIn);
		dest.writeString(VinePromoEmailFrequency);
		dest.writeString(LookPromoEmailOptIn);
		dest.writeString(LookPartnerEmailOptIn);
		dest.writeString(LookPromoEmailFrequency);
	}
}
