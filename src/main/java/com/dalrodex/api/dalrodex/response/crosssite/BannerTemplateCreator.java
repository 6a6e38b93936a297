/*
 * Turns a Parcel into a BannerTemplate through its Parcel constructor, which reads TemplateName
 * first, and allocates BannerTemplate arrays.
 */
package com.dalrodex.api.dalrodex.response.crosssite;

import android.os.Parcel;
import android.os.Parcelable;

final class BannerTemplateCreator implements Parcelable.Creator<BannerTemplate>{

    public final BannerTemplate createFromParcel(Parcel source) {
        return new BannerTemplate(source);
    }

    public final BannerTemplate[] newArray(int size) {
        return new BannerTemplate[size];
    }
	
}
