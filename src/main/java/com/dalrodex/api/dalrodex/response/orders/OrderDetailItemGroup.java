/*
 * Describes one shipment group of an order, covering its status, items, delivery address and
 * tracking, and moves it through an Android Parcel. OrderDetailResponse rebuilds its item groups
 * through this class's CREATOR. The Parcel constructor and writeToParcel must list the fields in
 * one shared order, which differs from their declaration order.
 */
package com.dalrodex.api.dalrodex.response.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvalio.model.ShipmentTracking;

import java.util.ArrayList;

public class OrderDetailItemGroup implements Parcelable {
    public String Status;
    /**
     * Created here so that readTypedList in the Parcel constructor has a list to fill, and so a
     * group that is never parcelled starts empty rather than null.
     */
    public ArrayList<OrderItem> Items = new ArrayList<OrderItem>();

    public String DeliveryMsg;
    public String ShipToName;
    public String ShippingAddr1;
    public String ShippingAddr2;
    public String ShippingCity;
    public String ShippingState;
    public String ShippingZip;
    public String ShippingZipExt;
    public String ShippingMethod;
    public String TrackingNumber;
    public String TrackingHref;
    public int ShipmentId;
    public String StatusPlusContent;
    public ArrayList<ShipmentTracking> ShipmentTrackings= new ArrayList<ShipmentTracking>(); 

    public OrderDetailItemGroup() {
    }
    
    public OrderDetailItemGroup(Parcel source) {
        // Runs the no-argument constructor, so both lists exist before any read.
        this();
        Status = source.readString();
        // StatusPlusContent comes second to match writeToParcel, not its place among the fields;
        // moving it on one side alone shifts every later read.
        StatusPlusContent = source.readString();
        DeliveryMsg = source.readString();
        ShipToName = source.readString();
        ShippingAddr1 = source.readString();
        ShippingAddr2 = source.readString();
        ShippingCity = source.readString();
        ShippingState = source.readString();
        ShippingZip = source.readString();
        ShippingZipExt = source.readString();
        ShippingMethod = source.readString();
        TrackingNumber = source.readString();
        TrackingHref = source.readString();
        ShipmentId = source.readInt();
        // Each element is rebuilt by its own type's CREATOR, so the two lists must be read in the
        // same order they are written.
        source.readTypedList(Items, OrderItem.CREATOR);
        source.readTypedList(ShipmentTrackings, ShipmentTracking.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Status);
        dest.writeString(StatusPlusContent);
        dest.writeString(DeliveryMsg);
        dest.writeString(ShipToName);
        dest.writeString(ShippingAddr1);
        dest.writeString(ShippingAddr2);
        dest.writeString(ShippingCity);
        dest.writeString(ShippingState);
        dest.writeString(ShippingZip);
        dest.writeString(ShippingZipExt);
        dest.writeString(ShippingMethod);
        dest.writeString(TrackingNumber);
        dest.writeString(TrackingHref);
        dest.writeInt(ShipmentId);
        dest.writeTypedList(Items);
        dest.writeTypedList(ShipmentTrackings);
    }

    public static final Parcelable.Creator<OrderDetailItemGroup> CREATOR = new OrderDetailItemGroupCreator();
}
