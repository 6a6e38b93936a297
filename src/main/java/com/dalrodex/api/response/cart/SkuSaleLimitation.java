/*
 * Holds the sale limits for one SKU, a string SKU and four int limits, and moves them through
 * Android Parcels.
 */
package com.dalrodex.api.response.cart;

import android.os.Parcel;
import android.os.Parcelable;

public class SkuSaleLimitation implements Parcelable {
    public String Sku;
    public int ProductSaleId;
    public int AllowQtyPerOrder;
    public int MaxOrderPerHouseHold;
    public int MaxQuantityPerOrder;

    /**
     * Reads mirror writeToParcel: the SKU string first, then four ints. Because all four ints
     * share a type, swapping two reads would not fail; it would quietly swap the two limit values.
     */
    public SkuSaleLimitation(Parcel in){
        Sku = in.readString();
        ProductSaleId = in.readInt();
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
        dest.writeInt(ProductSaleId);
        dest.writeInt(AllowQtyPerOrder);
        dest.writeInt(MaxOrderPerHouseHold);
        dest.writeInt(MaxQuantityPerOrder);
    }
    /**
     * Android finds this static CREATOR by name to build single instances and arrays; every slot
     * of the array from newArray starts as null.
     */
    public static final Creator<SkuSaleLimitation> CREATOR = new Creator<SkuSaleLimitation>() {
        @Override
        public SkuSaleLimitation createFromParcel(Parcel source) {
            return new SkuSaleLimitation(source);
        }

        @Override
        public SkuSaleLimitation[] newArray(int size) {
            return new SkuSaleLimitation[size];
        }
    };
}
