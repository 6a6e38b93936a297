package com.dalrodex.api.dalrodex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One ecoupon discount on an order or cart line, its amount as the server formats it.
 */
public class Coupon implements Parcelable {
    public String CouponValue;

    public Coupon() {
    }

    public Coupon(Parcel in) {
        CouponValue = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CouponValue);
    }

    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };
}
