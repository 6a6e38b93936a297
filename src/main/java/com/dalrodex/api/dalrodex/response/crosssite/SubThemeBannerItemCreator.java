/*
 * Builds BannerTemplate.SubThemeBannerItem instances from a Parcel through their Parcel
 * constructor and allocates item arrays; BannerTemplate reaches it through
 * SubThemeBannerItem.CREATOR when reading its sub-theme list.
 */
package com.dalrodex.api.dalrodex.response.crosssite;

import android.os.Parcel;
import android.os.Parcelable;

final class SubThemeBannerItemCreator implements Parcelable.Creator<BannerTemplate.SubThemeBannerItem>{

    public final BannerTemplate.SubThemeBannerItem createFromParcel(Parcel source) {
        return new BannerTemplate.SubThemeBannerItem(source);
    }

    public final BannerTemplate.SubThemeBannerItem[] newArray(int size) {
        return new BannerTemplate.SubThemeBannerItem[size];
    }
	
}
