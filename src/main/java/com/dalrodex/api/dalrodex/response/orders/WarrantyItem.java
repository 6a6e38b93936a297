/*
 * A warranty line parcelled inside OrderItem.Warranties; WarrantyItemCreator calls the Parcel
 * constructor to rebuild it.
 */
package com.dalrodex.api.dalrodex.response.orders;

import android.os.Parcel;
import android.os.Parcelable;

public class WarrantyItem implements Parcelable {
    public int Item;
    public int GiftWrapDetailId;
    public int NumberOfYears;
    public float Price;

    public WarrantyItem() {}

    public WarrantyItem(Parcel in) {
        // The parcel order is Price, NumberOfYears, Item, GiftWrapDetailId, not the declaration
        // order, and writeToParcel must keep the same sequence.
        Price = in.readFloat();
        NumberOfYears = in.readInt();
        Item = in.readInt();
        GiftWrapDetailId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(Price);
        dest.writeInt(NumberOfYears);
        dest.writeInt(Item);
        dest.writeInt(GiftWrapDetailId);
    }

    public static final Parcelable.Creator<WarrantyItem> CREATOR = new WarrantyItemCreator();
}
