/*
 * Turns a Parcel into a Banner through the Banner Parcel constructor and allocates Banner arrays
 * of a requested size.
 */
package com.dalrodex.api.dalrodex.response.crosssite;

import android.os.Parcel;
import android.os.Parcelable;

final class BannerCreator implements Parcelable.Creator<Banner>{

    public final Banner createFromParcel(Parcel source) {
        return new Banner(source);
    }

    public final Banner[] newArray(int size) {
        return new Banner[size];
    }
	
}
