/*
 * Holds one shipment tracking event, with every field a string, including the dates and times,
 * which are kept as received and never parsed here. It is Parcelable: writeToParcel and the Parcel
 * constructor handle all ten fields in the same order, and the no-argument constructor leaves them
 * all null.
 */
package com.evvalio.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShipmentTracking implements Parcelable {

	public String ShipmentId;
	public String TrackingNumber;
	public String StatusCode;
	public String Status;
	public String Description;
	public String EventDateTime;
	public String ShipDate;
	public String ExpectedDeliveryDate;
	public String DeliveryDate;
	public String EventLocation;

	public ShipmentTracking() {}
	
	public ShipmentTracking(Parcel in) {
		ShipmentId = in.readString();
		TrackingNumber = in.readString();
		StatusCode = in.readString();
		Status = in.readString();
		Description = in.readString();
		EventDateTime = in.readString();
		ShipDate = in.readString();
		ExpectedDeliveryDate = in.readString();
		DeliveryDate = in.readString();
		EventLocation = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Null strings are allowed; Parcel records them, and readString returns null on the other
		// side.
		dest.writeString(ShipmentId);
		dest.writeString(TrackingNumber);
		dest.writeString(StatusCode);
		dest.writeString(Status);
		dest.writeString(Description);
		dest.writeString(EventDateTime);
		dest.writeString(ShipDate);
		dest.writeString(ExpectedDeliveryDate);
		dest.writeString(DeliveryDate);
		dest.writeString(EventLocation);
	}
	
	public static final Parcelable.Creator<ShipmentTracking> CREATOR = new Parcelable.Creator<ShipmentTracking>() {
		public ShipmentTracking createFromParcel(Parcel in) {
			return new ShipmentTracking(in);
		}

		public ShipmentTracking[] newArray(int size) {
			return new ShipmentTracking[size];
		}
	};
}
