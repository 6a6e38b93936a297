/*
 * Holds one purchase and shipping record listed under a registry product, with every field as a
 * string, and parcels the fields in declaration order for BabyRegistryProduct's status list.
 */
package com.evvalio.babyregistry.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BabyRegistryStatus implements Parcelable{
	
	public String GiftGiver;
	public String PurchaseDate;
	public String ShippedDate;
	public String EstimatedDeliveryDate;
	public String TrackingNumber;
	public String TrackingNumberLink;
	/**
	 * Kept as text, so any arithmetic on it needs parsing first.
	 */
	public String PurchasedQty;
	
	public BabyRegistryStatus(){
		
	}
	
	/**
	 * The read order must match writeToParcel exactly.
	 */
	public BabyRegistryStatus(Parcel in){
		GiftGiver = in.readString();
		PurchaseDate= in.readString();
		ShippedDate = in.readString();
		EstimatedDeliveryDate=in.readString();
		TrackingNumber = in.readString();
		TrackingNumberLink = in.readString();
		PurchasedQty=in.readString();
	}
	 


    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	dest.writeString(GiftGiver);
    	dest.writeString(PurchaseDate);
    	dest.writeString(ShippedDate);
    	dest.writeString(EstimatedDeliveryDate);
    	dest.writeString(TrackingNumber);
    	dest.writeString(TrackingNumberLink);
    	dest.writeString(PurchasedQty);
    }

    public static final Creator<BabyRegistryStatus> CREATOR = new Creator<BabyRegistryStatus>() {
    	@Override
        public final BabyRegistryStatus createFromParcel(Parcel in) {
            return new BabyRegistryStatus(in);
        }

        @Override
        public final BabyRegistryStatus[] newArray(int size) {
            return new BabyRegistryStatus[size];
        }
    };

}
