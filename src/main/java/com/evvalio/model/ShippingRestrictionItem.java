/*
 * Carries one cart line that has a shipping restriction, with its identifiers, quantity, price and
 * restriction message, and is Parcelable so it can be passed between Android components.
 */
package com.evvalio.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShippingRestrictionItem implements Parcelable {
	public String Id;
	public String SKU;
	public String Name;
	public String ProductId;
	public int Quantity;
	public float Price;
	public String ShippingRestrictionMessage;
	
	public ShippingRestrictionItem() {
	}
	
	public ShippingRestrictionItem(Parcel in) {
		Id = in.readString();
		SKU = in.readString();
		Name = in.readString();
		ProductId = in.readString();
		Quantity = in.readInt();
		Price = in.readFloat();
		ShippingRestrictionMessage = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(Id);
		dest.writeString(SKU);
		dest.writeString(Name);
		dest.writeString(ProductId);
		// Quantity and Price are written as a raw int and float between the strings, so the Parcel
		// constructor must read them at the same positions, or every later field shifts.
		dest.writeInt(Quantity);
		dest.writeFloat(Price);
		dest.writeString(ShippingRestrictionMessage);
	}
	
	public static final Parcelable.Creator<ShippingRestrictionItem> CREATOR = new Parcelable.Creator<ShippingRestrictionItem>() {
		public ShippingRestrictionItem createFromParcel(Parcel in) {
			return new ShippingRestrictionItem(in);
		}

		public ShippingRestrictionItem[] newArray(int size) {
			return new ShippingRestrictionItem[size];
		}
	};
}
