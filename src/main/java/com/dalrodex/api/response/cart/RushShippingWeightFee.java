/*
 * One weight tier with a fee and tips, moved through Android Parcels. The constructor reads the
 * five fields in the order writeToParcel writes them: TierId, ShippingFee, MinWeightLbs,
 * MaxWeighLbs, ShippingTips. RushShippingResponse passes this class's CREATOR to readTypedList to
 * rebuild each tier.
 */
package com.dalrodex.api.response.cart;

import android.os.Parcel;
import android.os.Parcelable;

public class RushShippingWeightFee implements Parcelable{
    public String TierId;
    public float ShippingFee;
    /**
     * The weight bounds are stored as strings, not numbers, so any range comparison must parse
     * them first.
     */
    public String MinWeightLbs;
    public String MaxWeighLbs;
    public String ShippingTips;

    public RushShippingWeightFee(Parcel in){
        TierId = in.readString();
        // The fee is the only non-string field and is read with readFloat to match writeFloat.
        ShippingFee = in.readFloat();
        MinWeightLbs = in.readString();
        MaxWeighLbs = in.readString();
        ShippingTips = in.readString();
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(TierId);
        dest.writeFloat(ShippingFee);
        dest.writeString(MinWeightLbs);
        dest.writeString(MaxWeighLbs);
        dest.writeString(ShippingTips);
    }

    public static final Creator<RushShippingWeightFee> CREATOR = new Creator<RushShippingWeightFee>() {
        @Override
        public RushShippingWeightFee createFromParcel(Parcel source) {
            return new RushShippingWeightFee(source);
        }

        @Override
        public RushShippingWeightFee[] newArray(int size) {
            return new RushShippingWeightFee[size];
        }
    };
}
