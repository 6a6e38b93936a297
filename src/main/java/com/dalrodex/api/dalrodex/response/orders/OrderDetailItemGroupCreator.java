/*
 * Factory behind OrderDetailItemGroup.CREATOR; it rebuilds an item group from a Parcel and
 * allocates empty arrays of a requested size.
 */
package com.dalrodex.api.dalrodex.response.orders;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * parcelable creator for OrderDetailItemGroup
 */
final class OrderDetailItemGroupCreator implements Parcelable.Creator<OrderDetailItemGroup> {
    public final OrderDetailItemGroup createFromParcel(Parcel source) {
        return new OrderDetailItemGroup(source);
    }

    public final OrderDetailItemGroup[] newArray(int size) {
        return new OrderDetailItemGroup[size];
    }
}
