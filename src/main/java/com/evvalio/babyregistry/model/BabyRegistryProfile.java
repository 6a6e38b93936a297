/*
 * Holds a registrant's profile with every field as a string, including the ones named like flags
 * and counts, and parcels them in a fixed order shared by the Parcel constructor and
 * writeToParcel.
 */
package com.evvalio.babyregistry.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BabyRegistryProfile implements Parcelable {
    public String Address ;
    public String DueDate;
	public String Gender ;
	public String  IsMultiples ;
	public String IsTwins;
	public String Boys ;
	public String Girls ;
	public String Link ;
	public String BabyRegistryVisibility ;
	public String HideFromSearchEngines ;
	public String ThebumpEmailOptIn ;
	public String AvailableForRegistry ;
	public String HasModifiedExpectedDate ;
	
	public BabyRegistryProfile(){
		
	}
	
	/**
	 * IsMultiples is declared fourth but read last, matching writeToParcel; both methods must keep
	 * that order.
	 */
	public BabyRegistryProfile(Parcel in){
		Address = in.readString();
		DueDate = in.readString();
		Gender = in.readString();
		// Null strings survive the round trip, since writeString and readString carry null.
		IsTwins= in.readString();
        Boys = in.readString();
        Girls= in.readString();
        Link = in.readString();
        BabyRegistryVisibility= in.readString();
        HideFromSearchEngines = in.readString();
        ThebumpEmailOptIn = in.readString();
        AvailableForRegistry= in.readString();
        HasModifiedExpectedDate= in.readString();
        IsMultiples= in.readString();
	}

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	dest.writeString(Address);
    	dest.writeString(DueDate);
    	dest.writeString(Gender);
    	dest.writeString(IsTwins);
    	dest.writeString(Boys);
    	dest.writeString(Girls);
    	dest.writeString(Link);
    	dest.writeString(BabyRegistryVisibility);
    	dest.writeString(HideFromSearchEngines);
    	dest.writeString(ThebumpEmailOptIn);
    	dest.writeString(AvailableForRegistry);
    	dest.writeString(HasModifiedExpectedDate);
    	// Written last to match the read in the Parcel constructor.
    	dest.writeString(IsMultiples);
    }

    public static final Creator<BabyRegistryProfile> CREATOR = new Creator<BabyRegistryProfile>() {
        @Override
        public final BabyRegistryProfile createFromParcel(Parcel in) {
            return new BabyRegistryProfile(in);
        }

        @Override
        public final BabyRegistryProfile[] newArray(int size) {
            return new BabyRegistryProfile[size];
        }
    };

}
