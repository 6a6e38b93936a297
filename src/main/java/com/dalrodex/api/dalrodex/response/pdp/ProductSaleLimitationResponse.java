/*
 * Wraps a list of SkuSaleLimitationItem entries so the whole list can travel through an Android
 * Parcel. writeToParcel writes it as one typed list, and the Parcel constructor rebuilds it with
 * the item type's CREATOR.
 */
package com.dalrodex.api.dalrodex.response.pdp;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvalio.model.SkuSaleLimitationItem;

import java.util.ArrayList;
import java.util.List;

public class ProductSaleLimitationResponse implements Parcelable{

	public List<SkuSaleLimitationItem> SkuSaleLimitation = new ArrayList<SkuSaleLimitationItem>();

	public ProductSaleLimitationResponse(){
		
	}
	public ProductSaleLimitationResponse(Parcel in){
		this();
		// The list already exists from its field initializer, so readTypedList only adds the
		// parcel's entries to it.
		in.readTypedList(SkuSaleLimitation, SkuSaleLimitationItem.CREATOR);
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeTypedList(SkuSaleLimitation);
	}
	public static final Creator<ProductSaleLimitationResponse> CREATOR = new Creator<ProductSaleLimitationResponse>() {
		@Override
		public ProductSaleLimitationResponse createFromParcel(Parcel source) {
			return new ProductSaleLimitationResponse(source);
		}

		@Override
		public ProductSaleLimitationResponse[] newArray(int size) {
			return new ProductSaleLimitationResponse[size];
		}
	};

}
