package com.evvalio.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * The PayPal account that pays for the order. Its text form is what the order review shows as
 * the payer: the name, then the account email, each on its own line when set.
 */
public class PayPal implements Parcelable {
    public String Name;
    public String Email;

    public PayPal() {
    }

    public PayPal(Parcel in) {
        Name = in.readString();
        Email = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeString(Email);
    }

    public static final Creator<PayPal> CREATOR = new Creator<PayPal>() {
        @Override
        public PayPal createFromParcel(Parcel in) {
            return new PayPal(in);
        }

        @Override
        public PayPal[] newArray(int size) {
            return new PayPal[size];
        }
    };

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(Name)) {
            builder.append(Name);
        }
        if (!TextUtils.isEmpty(Email)) {
            if (builder.length() > 0) {
                builder.append("\n");
            }
            builder.append(Email);
        }
        return builder.toString();
    }
}
