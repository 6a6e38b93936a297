/*
 * Factory behind ToddlerShopTemplate.CREATOR that rebuilds an instance through its Parcel
 * constructor and allocates empty typed arrays of a requested size.
 */
package com.dalrodex.api.dalrodex.response.crosssite.toddlershop;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * parcelable creator for ToddlerShopTemplate
 */
final class ToddlerShopTemplateCreator implements Parcelable.Creator<ToddlerShopTemplate> {

    @Override
    public final ToddlerShopTemplate createFromParcel(Parcel source) {
        return new ToddlerShopTemplate(source);
    }

    @Override
    public final ToddlerShopTemplate[] newArray(int size) {
        return new ToddlerShopTemplate[size];
    }
}
