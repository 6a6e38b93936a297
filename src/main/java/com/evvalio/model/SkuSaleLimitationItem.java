/*
 * Holds a SKU string and five int counts or limits for a sale, with no checks between them. It is
 * Parcelable, with a field order shared by writeToParcel and the Parcel constructor.
 */
package com.evvalio.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SkuSaleLimitationItem implements Parcelable {
	public String Sku;
	public int ProductSaleId;
	public int PlacedOrderCount;
	public int AllowQtyPerOrder;
	public int MaxOrderPerHouseHold;
	public int MaxQuantityPerOrder;
	
	public SkuSaleLimitationItem(){
	}
	
	public SkuSaleLimitationItem(Parcel in) {
		Sku = in.readString();
		ProductSaleId = in.readInt();
		PlacedOrderCount = in.readInt();
		AllowQtyPerOrder = in.readInt();
		MaxOrderPerHouseHold = in.readInt();
		MaxQuantityPerOrder = in.readInt();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(Sku);
		// An unset int travels as 0, so a reader cannot tell an absent limit from a limit of zero.
		dest.writeInt(ProductSaleId);
		dest.writeInt(PlacedOrderCount);
		dest.writeInt(AllowQtyPerOrder);
		dest.writeInt(MaxOrderPerHouseHold);
		dest.writeInt(MaxQuantityPerOrder);
	}
	
	
	public static final Parcelable.Creator<SkuSaleLimitationItem> CREATOR = new Parcelable.Creator<SkuSaleLimitationItem>() {
		public SkuSaleLimitationItem createFromParcel(Parcel in) {
			return new SkuSaleLimitationItem(in);
		}

		public SkuSaleLimitationItem[] newArray(int size) {
			return new SkuSaleLimitationItem[size];
		}
	}; 
}
