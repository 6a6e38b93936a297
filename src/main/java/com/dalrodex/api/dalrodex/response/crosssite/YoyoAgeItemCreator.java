/*
 * Builds YoyoAgeResponse.YoyoAgeItem instances from a Parcel through their Parcel constructor and
 * allocates item arrays for YoyoAgeResponse's list read.
 */
package com.dalrodex.api.dalrodex.response.crosssite;

import android.os.Parcel;
import android.os.Parcelable;

final class YoyoAgeItemCreator implements Parcelable.Creator<YoyoAgeResponse.YoyoAgeItem> {

    public final YoyoAgeResponse.YoyoAgeItem createFromParcel(Parcel source) {
        return new YoyoAgeResponse.YoyoAgeItem(source);
    }

    public final YoyoAgeResponse.YoyoAgeItem[] newArray(int size) {
        return new YoyoAgeResponse.YoyoAgeItem[size];
    }
}
