/*
 * Parcelable and cloneable record of one basket item, with rush shipping, weight, quantity and
 * add-on flags. The Parcel constructor and writeToParcel move all fourteen fields in one fixed
 * order: eight strings, a float, a boolean byte, an int, two boolean bytes, then a string. Because
 * RushShippingResponse reads its item list through this class's CREATOR, a mismatch here would
 * corrupt every later item in that list.
 */
package com.dalrodex.api.response.cart;

import android.os.Parcel;
import android.os.Parcelable;

public class RushShippingItem implements Parcelable,Cloneable{
    public String BasketItemId;
    public String Uri;
    public String ProductId;
    public String Sku;
    public String CatalogId;
    public String Name;
    public String ImageUrl;
    public String ImageUrl2;
    public float Weight;
    public boolean IsRushShipping;
    public int Quantity;
    public boolean IsGiftWrap;
    public boolean IsWarrantied;
    public String ProtectYear;

    /**
     * Each read must match the write at the same position in writeToParcel; for example Weight is
     * the ninth value and is read with readFloat because it is written with writeFloat.
     */
    public RushShippingItem(Parcel in){
        BasketItemId = in.readString();
        Uri = in.readString();
        ProductId = in.readString();
        Sku = in.readString();
        CatalogId = in.readString();
        Name = in.readString();
        ImageUrl = in.readString();
        ImageUrl2 = in.readString();
        Weight = in.readFloat();
        // Any nonzero byte counts as true.
        IsRushShipping = in.readByte() != 0;
        Quantity = in.readInt();
        IsGiftWrap = in.readByte() != 0;
        IsWarrantied = in.readByte() != 0;
        ProtectYear = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(BasketItemId);
        dest.writeString(Uri);
        dest.writeString(ProductId);
        dest.writeString(Sku);
        dest.writeString(CatalogId);
        dest.writeString(Name);
        dest.writeString(ImageUrl);
        dest.writeString(ImageUrl2);
        dest.writeFloat(Weight);
        // Booleans are written as single bytes, so true becomes 1 and false becomes 0, matching
        // the != 0 checks in the constructor.
        dest.writeByte((byte) (IsRushShipping ? 1 : 0));
        dest.writeInt(Quantity);
        dest.writeByte((byte) (IsGiftWrap ? 1 : 0));
        dest.writeByte((byte) (IsWarrantied ? 1 : 0));
        dest.writeString(ProtectYear);
    }
    public static final Creator<RushShippingItem> CREATOR = new Creator<RushShippingItem>() {
        @Override
        public RushShippingItem createFromParcel(Parcel source) {
            return new RushShippingItem(source);
        }

        @Override
        public RushShippingItem[] newArray(int size) {
            return new RushShippingItem[size];
        }
    };

    /**
     * Every field is a primitive or a String, so the shallow copy from Object.clone shares only
     * immutable strings with the original. Making the method public lets outside callers copy an
     * item, and because the class implements Cloneable, super.clone does not throw here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
