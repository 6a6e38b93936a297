/*
 * Extends YoyoNavModel with a brand code, parcels that code together with the inherited
 * FirstLetter and Url, and reports the brand code through getCode.
 */
package com.evvalio.crosssite.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrodex.api.dalrodex.model.YoyoNavModel;

public class YoyoBrand extends YoyoNavModel implements Parcelable {
    public String BrandCode;

    public YoyoBrand() {
    }

    public YoyoBrand(Parcel in) {
        // Fills the inherited FirstLetter and Url as well, reading BrandCode, FirstLetter, Url in
        // the order writeToParcel writes them.
        BrandCode = in.readString();
        FirstLetter = in.readString();
        Url = in.readString();
    }

    public static final Creator<YoyoBrand> CREATOR = new Creator<YoyoBrand>() {
        @Override
        public YoyoBrand createFromParcel(Parcel in) {
            return new YoyoBrand(in);
        }

        @Override
        public YoyoBrand[] newArray(int size) {
            return new YoyoBrand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(BrandCode);
        dest.writeString(FirstLetter);
        dest.writeString(Url);
    }

    @Override
    public String getCode() {
        // The brand code serves as this model's code.
        return BrandCode;
    }

}
