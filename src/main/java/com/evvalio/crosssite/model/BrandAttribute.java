/*
 * Carries a brand attribute record as fourteen string fields, including flags and dates, and moves
 * it across Android Parcels. writeToParcel writes every field in declaration order and the Parcel
 * constructor reads them back in that same order. The two sequences must stay aligned: adding,
 * removing or reordering a field on one side only shifts every later value into the wrong field.
 * CREATOR is what the Parcel framework calls to rebuild instances and arrays.
 */
package com.evvalio.crosssite.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BrandAttribute implements Parcelable {
    public String BrandAttributeId;
    public String CatalogId;
    public String BrandCode;
    public String ParentId;
    public String AttributeName;
    public String Description;
    public String DisplayOrder;
    public String Url;
    public String IsShow;
    public String CreateDate;
    public String CreateBy;
    public String UpdateDate;
    public String UpdateBy;
    public String IsActive;

    public BrandAttribute() {
    }

    /**
     * Reads fields by position only; a field written as null comes back as null, so unset fields
     * survive the round trip.
     */
    public BrandAttribute(Parcel in) {
        BrandAttributeId = in.readString();
        CatalogId = in.readString();
        BrandCode = in.readString();
        ParentId = in.readString();
        AttributeName = in.readString();
        Description = in.readString();
        DisplayOrder = in.readString();
        Url = in.readString();
        IsShow = in.readString();
        CreateDate = in.readString();
        CreateBy = in.readString();
        UpdateDate = in.readString();
        UpdateBy = in.readString();
        IsActive = in.readString();
    }

    public static final Creator<BrandAttribute> CREATOR = new Creator<BrandAttribute>() {
        @Override
        public BrandAttribute createFromParcel(Parcel in) {
            return new BrandAttribute(in);
        }

        @Override
        public BrandAttribute[] newArray(int size) {
            return new BrandAttribute[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(BrandAttributeId);
        dest.writeString(CatalogId);
        dest.writeString(BrandCode);
        dest.writeString(ParentId);
        dest.writeString(AttributeName);
        dest.writeString(Description);
        dest.writeString(DisplayOrder);
        dest.writeString(Url);
        dest.writeString(IsShow);
        dest.writeString(CreateDate);
        dest.writeString(CreateBy);
        dest.writeString(UpdateDate);
        dest.writeString(UpdateBy);
        dest.writeString(IsActive);
    }

}
