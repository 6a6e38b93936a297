/*
 * Factory behind OrderDetailResponse.CREATOR that rebuilds a response through its Parcel
 * constructor and allocates empty typed arrays of a requested size.
 */
package com.dalrodex.api.dalrodex.response.orders;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * parcelable creator for OrderDetailResponse
 */
final class OrderDetailResponseCreator implements Parcelable.Creator<OrderDetailResponse> {
    public final OrderDetailResponse createFromParcel(Parcel source) {
        return new OrderDetailResponse(source);
    }

    public final OrderDetailResponse[] newArray(int size) {
        return new OrderDetailResponse[size];
    }
}
