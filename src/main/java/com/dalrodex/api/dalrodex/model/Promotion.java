package com.dalrodex.api.dalrodex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One promotion discount on an order or cart line: the amount saved (PromotionValue) and the
 * promotion it comes from (PromotionKey), both as the server formats them. The cart's promo code
 * entries extend this class and parcel their own fields.
 */
public class Promotion implements Parcelable {
    public String PromotionValue;
    public String PromotionKey;

    public Promotion() {
    }

    public Promotion(Parcel in) {
        PromotionValue = in.readString();
        PromotionKey = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(PromotionValue);
        dest.writeString(PromotionKey);
    }

    public static final Creator<Promotion> CREATOR = new Creator<Promotion>() {
        @Override
        public Promotion createFromParcel(Parcel in) {
            return new Promotion(in);
        }

        @Override
        public Promotion[] newArray(int size) {
            return new Promotion[size];
        }
    };
}
