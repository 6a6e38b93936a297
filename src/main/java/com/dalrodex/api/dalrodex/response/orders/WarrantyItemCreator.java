/*
 * Rebuilds WarrantyItem objects from a Parcel through its Parcel constructor and allocates
 * WarrantyItem arrays of the requested size.
 */
package com.dalrodex.api.dalrodex.response.orders;

import android.os.Parcel;
import android.os.Parcelable;

final class WarrantyItemCreator implements Parcelable.Creator<WarrantyItem> {

    @Override
    public final WarrantyItem createFromParcel(Parcel in) {
        return new WarrantyItem(in);
    }

    @Override
    public final WarrantyItem[] newArray(int size) {
        return new WarrantyItem[size];
    }
}
