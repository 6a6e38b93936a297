/*
 * Rebuilds OrderItem objects from a Parcel through its Parcel constructor and allocates OrderItem
 * arrays of the requested size.
 */
package com.dalrodex.api.dalrodex.response.orders;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderItemCreator implements Parcelable.Creator<OrderItem> {
    public final OrderItem createFromParcel(Parcel in) {
        return new OrderItem(in);
    }

    public final OrderItem[] newArray(int size) {
        return new OrderItem[size];
    }
}
