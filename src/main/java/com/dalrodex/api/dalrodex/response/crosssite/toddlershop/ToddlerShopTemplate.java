/*
 * Holds a toddler shop page's hero banner, title and meta text and moves them through an Android
 * Parcel; CREATOR rebuilds each instance through the Parcel constructor.
 */
package com.dalrodex.api.dalrodex.response.crosssite.toddlershop;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrodex.api.dalrodex.response.crosssite.Banner;

public class ToddlerShopTemplate implements Parcelable {
    public static final Parcelable.Creator<ToddlerShopTemplate> CREATOR = new ToddlerShopTemplateCreator();

    public Banner HeroBanner;
    public String PageTitle;
    public String PageMeta;

    public ToddlerShopTemplate() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them (banner, title, meta), so
     * reordering one side alone corrupts every later field.
     */
    public ToddlerShopTemplate(Parcel parcel) {
        HeroBanner = parcel.readParcelable(getClass().getClassLoader());
        PageTitle = parcel.readString();
        PageMeta = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(HeroBanner, flags);
        dest.writeString(PageTitle);
        dest.writeString(PageMeta);
    }
}
