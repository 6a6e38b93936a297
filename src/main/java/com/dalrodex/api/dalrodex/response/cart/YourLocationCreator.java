/*
 * Package-private creator that rebuilds CartResponse.YourLocation from a Parcel through its Parcel
 * constructor. It also sizes arrays for the platform.
 */
package com.dalrodex.api.dalrodex.response.cart;

import android.os.Parcel;
import android.os.Parcelable;

final class YourLocationCreator implements Parcelable.Creator<CartResponse.YourLocation> {

    @Override
    public CartResponse.YourLocation createFromParcel(Parcel source) {
        return new CartResponse.YourLocation(source);
    }

    @Override
    public CartResponse.YourLocation[] newArray(int size) {
        return new CartResponse.YourLocation[size];
    }
}
