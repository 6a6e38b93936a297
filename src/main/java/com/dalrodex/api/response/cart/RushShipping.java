/*
 * Carries rush shipping display data through Android Parcels. Each boolean goes over as one byte,
 * 1 or 0, because Parcel writes are typed and the code chooses writeByte. The Parcel constructor
 * mirrors writeToParcel field by field.
 */
package com.dalrodex.api.response.cart;

import android.os.Parcel;
import android.os.Parcelable;

public class RushShipping implements Parcelable {

    public boolean ShowRushShipping;
    public String RushShippingEstmDeliveryMsg;
    public String RushShipLinkIcn;
    public String RushShipLinkIci;
    public boolean IsRushShipping;
    public String RushShippingNotification;
    public String RushShippingShoppingCartTips;


    /**
     * The only constructor reads from a Parcel, and its reads must follow writeToParcel's order
     * exactly. Swapping two string reads would not fail; it would put each string into the other
     * field.
     */
    public RushShipping(Parcel in){
        // Any nonzero byte reads as true, and writeToParcel writes only 1 or 0.
        ShowRushShipping = in.readByte() != 0;
        RushShippingEstmDeliveryMsg = in.readString();
        RushShipLinkIcn = in.readString();
        RushShipLinkIci = in.readString();
        IsRushShipping = in.readByte() != 0;
        RushShippingNotification = in.readString();
        RushShippingShoppingCartTips = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ternary turns true into 1 and false into 0 so that the constructor's != 0 test
        // restores the flag.
        dest.writeByte((byte) (ShowRushShipping ? 1 : 0));
        dest.writeString(RushShippingEstmDeliveryMsg);
        dest.writeString(RushShipLinkIcn);
        dest.writeString(RushShipLinkIci);
        dest.writeByte((byte) (IsRushShipping ? 1 : 0));
        dest.writeString(RushShippingNotification);
        dest.writeString(RushShippingShoppingCartTips);
    }
    /**
     * Used by Android to rebuild instances and arrays from a Parcel.
     */
    public static final  Creator<RushShipping> CREATOR = new Creator<RushShipping>() {
        @Override
        public RushShipping createFromParcel(Parcel source) {
            return new RushShipping(source);
        }

        @Override
        public RushShipping[] newArray(int size) {
            return new RushShipping[size];
        }
    };
}
