/*
 * Rebuilds PaymentResponse objects from a Parcel through their Parcel constructor and allocates
 * PaymentResponse arrays of a requested size.
 */
package com.dalrodex.api.dalrodex.response.cart;

import android.os.Parcel;
import android.os.Parcelable;

final class PaymentResponseCreator implements Parcelable.Creator<PaymentResponse>{
	
	@Override
	public final PaymentResponse createFromParcel(Parcel in) {
		return new PaymentResponse(in);
	}

	@Override
	public final PaymentResponse[] newArray(int size) {
		return new PaymentResponse[size];
	}
}
