/*
 * Pairs a cart item with shipping-group display data: a label, a freight flag and optional
 * rush-shipping messages and flags. When built from a CartItem, it derives the label and freight
 * flag from that item, and the rush fields stay false or null until set directly. equals and
 * hashCode key on the item's shipment title, delivery message and group name, so deliveries whose
 * items share those three values collapse into one entry in a set or map.
 */
package com.evvalio.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShipDelivery implements Parcelable{
	public CartItem item;
	public boolean isShipFreight;
	public String groupName;
	
	public boolean isShowRushShippingEstmDeliveryMsg;
	public String rushShippingEstmDeliveryMsg;
	public boolean isShowRushShippingNotification;
	public String rushShippingNotification;
	public boolean isShowRushShippingTag;
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them; the item comes last, and its
	 * class is resolved with this class's loader.
	 */
	public ShipDelivery(Parcel in) {
		this.groupName = in.readString();
		this.isShipFreight = in.readByte() != 0;
		
		this.isShowRushShippingEstmDeliveryMsg = in.readByte() != 0;
		this.isShowRushShippingNotification = in.readByte() != 0;
		this.rushShippingEstmDeliveryMsg = in.readString();
		this.rushShippingNotification = in.readString();
		this.isShowRushShippingTag = in.readByte() != 0;
		
		this.item = in.readParcelable(getClass().getClassLoader());
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(groupName);
		dest.writeByte((byte) (isShipFreight ? 1 : 0));
		dest.writeByte((byte) (isShowRushShippingEstmDeliveryMsg ? 1 : 0));
		dest.writeByte((byte) (isShowRushShippingNotification ? 1 : 0));
		dest.writeString(rushShippingEstmDeliveryMsg);
		dest.writeString(rushShippingNotification);
		dest.writeByte((byte) (isShowRushShippingTag ? 1 : 0));
		dest.writeParcelable(item, flags);
	}
	
	public static final Parcelable.Creator<ShipDelivery> CREATOR = new Parcelable.Creator<ShipDelivery>() {
		
		@Override
		public ShipDelivery[] newArray(int size) {
			return new ShipDelivery[size];
		}

		@Override
		public ShipDelivery createFromParcel(Parcel source) {
			return new ShipDelivery(source);
		}
	};
	
	public ShipDelivery(CartItem item) {
		if(item != null){
			this.item = item;
			// For example, title "Standard" and message "Arrives Friday" give "Standard Arrives
			// Friday"; a null part becomes the text null.
			this.groupName = item.ShipmentTitle + " " + item.DeliveryMessage;
			// True only when the item's flag is set and GroupName equals ShipFreight ignoring
			// case; && skips GroupName when the flag is false.
			this.isShipFreight = item.IsShipFreight && item.GroupName.equalsIgnoreCase("ShipFreight");
		}
	}
	
	@Override
	public boolean equals(Object o) {
		boolean result = super.equals(o);
		// With no item, the result stays Object identity; with an item, the three compared strings
		// must be non-null on this side.
		if (o instanceof ShipDelivery && item != null) {
			ShipDelivery shipdelivery = (ShipDelivery) o;
			result = (o == this || (shipdelivery.item != null && shipdelivery.item.ShipmentTitle.equals(item.ShipmentTitle)
					&& shipdelivery.item.DeliveryMessage.equals(item.DeliveryMessage) 
					&& shipdelivery.item.GroupName.equals(item.GroupName)));
		}
		return result;
	}
	
	@Override
	public int hashCode() {
		if (item == null) {
			return super.hashCode();
		}
		return item.ShipmentTitle.hashCode()+item.DeliveryMessage.hashCode()+item.GroupName.hashCode();
	}
}
