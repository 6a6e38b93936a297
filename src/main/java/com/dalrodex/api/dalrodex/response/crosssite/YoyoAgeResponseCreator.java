/*
 * Rebuilds a YoyoAgeResponse from a Parcel through its Parcel constructor and allocates
 * YoyoAgeResponse arrays of a requested size.
 */
package com.dalrodex.api.dalrodex.response.crosssite;

import android.os.Parcel;
import android.os.Parcelable;

final class YoyoAgeResponseCreator implements Parcelable.Creator<YoyoAgeResponse> {

    public final YoyoAgeResponse createFromParcel(Parcel source) {
        return new YoyoAgeResponse(source);
    }

    public final YoyoAgeResponse[] newArray(int size) {
        return new YoyoAgeResponse[size];
    }
}
