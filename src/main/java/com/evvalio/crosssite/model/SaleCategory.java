/*
 * Parcelable holder for one sale category's image URL, name and link, all strings that may be
 * null.
 */
package com.evvalio.crosssite.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SaleCategory implements Parcelable {

    public String ImageUrl;
    public String CategoryName;
    public String LinkUrl;

    public SaleCategory() {
    }

    /**
     * Reads in the order writeToParcel writes, ImageUrl, CategoryName, LinkUrl; changing one side
     * alone swaps values between fields.
     */
    public SaleCategory(Parcel in) {
        ImageUrl = in.readString();
        CategoryName = in.readString();
        LinkUrl = in.readString();
    }

    public static final Creator<SaleCategory> CREATOR = new Creator<SaleCategory>() {
        @Override
        public SaleCategory createFromParcel(Parcel in) {
            return new SaleCategory(in);
        }

        @Override
        public SaleCategory[] newArray(int size) {
            return new SaleCategory[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are carried, so the content flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ImageUrl);
        dest.writeString(CategoryName);
        dest.writeString(LinkUrl);
    }
}
