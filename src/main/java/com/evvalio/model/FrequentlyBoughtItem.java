/*
 * Carries one frequently bought product's ids, name, brand, images and prices between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order, because a Parcel holds values by position. equals and hashCode rest on
 * ProductId alone.
 */
package com.evvalio.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FrequentlyBoughtItem implements Parcelable {
    /**
     * Android uses this to rebuild items from a Parcel and to size arrays of them.
     */
    public static final Creator<FrequentlyBoughtItem> CREATOR = new Creator<FrequentlyBoughtItem>() {
        public final FrequentlyBoughtItem createFromParcel(Parcel parcel) {
            return new FrequentlyBoughtItem(parcel);
        }

        public final FrequentlyBoughtItem[] newArray(int size) {
            return new FrequentlyBoughtItem[size];
        }
    };
    public String BrandName;
    public String GroupId;
    public String ImageUrlZoom;
    public boolean IsLowPrice;
    public boolean IsSalePrice;
    public String LargeImage;
    public int ProductId;
    public String ProductName;
    public float RegularPrice;
    public String RelatedSku;
    public float Retailprice;
    public String TemplateId;
    public String URI;

    public int describeContents() {
        return 0;
    }

    public FrequentlyBoughtItem(Parcel parcel) {
        this.ProductId = parcel.readInt();
        this.TemplateId = parcel.readString();
        this.GroupId = parcel.readString();
        this.ProductName = parcel.readString();
        this.Retailprice = parcel.readFloat();
        this.ImageUrlZoom = parcel.readString();
        this.LargeImage = parcel.readString();
        this.RelatedSku = parcel.readString();
        this.BrandName = parcel.readString();
        this.URI = parcel.readString();
        this.RegularPrice = parcel.readFloat();
        // Each boolean travels as one byte, and nonzero reads as true, matching the 1 or 0 written
        // below.
        this.IsSalePrice = parcel.readByte() != (byte) 0;
        this.IsLowPrice = parcel.readByte() != (byte) 0;
    }

    public FrequentlyBoughtItem() {
    }

    /**
     * Two items with the same ProductId are equal whatever their other fields hold, so
     * equality-based collections keep one entry per product.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FrequentlyBoughtItem)) {
            return false;
        }
        if (this.ProductId != ((FrequentlyBoughtItem) o).ProductId) {
            return false;
        }
        return true;
    }

    /**
     * Agrees with equals, because returning ProductId puts equal items in the same hash bucket.
     */
    public int hashCode() {
        return this.ProductId;
    }

    /**
     * Any field added here needs a read at the same position in the Parcel constructor, or every
     * later field shifts.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.ProductId);
        parcel.writeString(this.TemplateId);
        parcel.writeString(this.GroupId);
        parcel.writeString(this.ProductName);
        parcel.writeFloat(this.Retailprice);
        parcel.writeString(this.ImageUrlZoom);
        parcel.writeString(this.LargeImage);
        parcel.writeString(this.RelatedSku);
        parcel.writeString(this.BrandName);
        parcel.writeString(this.URI);
        parcel.writeFloat(this.RegularPrice);
        parcel.writeByte((byte) (this.IsSalePrice ? 1 : 0));
        parcel.writeByte((byte) (this.IsLowPrice ? 1 : 0));
    }
}
