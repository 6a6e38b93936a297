/*
 * Rebuilds OrderItem.OrderIssue objects from a Parcel by calling its Parcel constructor, and
 * allocates OrderIssue arrays of the requested size.
 */
package com.dalrodex.api.dalrodex.response.orders;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderIssueCreator implements Parcelable.Creator<OrderItem.OrderIssue> {
    public final OrderItem.OrderIssue createFromParcel(Parcel in) {
        return new OrderItem.OrderIssue(in);
    }

    public final OrderItem.OrderIssue[] newArray(int size) {
        return new OrderItem.OrderIssue[size];
    }
}
