/*
 * Landing-page group entry tying a BrandAttribute to a link, a display order and a list of
 * products, parcelled so it can pass between Android components. The superclass accessors
 * getLinkUrl and getProducts expose Url and Products directly, and getProducts returns the live
 * list.
 */
package com.evvalio.crosssite.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvalio.crosssite.model.infer.LandingPageGroupItem;
import com.evvalio.model.Product;

import java.util.ArrayList;

public class BrandAttributeItem extends LandingPageGroupItem implements Parcelable {
    public BrandAttribute BrandAttribute;
    public String Url;
    public String DisplayOrder;
    /**
     * Created up front because the Parcel constructor fills this existing list with readTypedList.
     */
    public ArrayList<Product> Products = new ArrayList<Product>();

    public BrandAttributeItem() {

    }

    public BrandAttributeItem(Parcel in) {
        this();
        // Read order is Url, DisplayOrder, BrandAttribute, Products, and it must match
        // writeToParcel exactly.
        Url = in.readString();
        DisplayOrder = in.readString();
        // The nested BrandAttribute is resolved with this class's own loader.
        BrandAttribute = in.readParcelable(getClass().getClassLoader());
        in.readTypedList(Products, Product.CREATOR);
    }

    public static final Creator<BrandAttributeItem> CREATOR = new Creator<BrandAttributeItem>() {
        @Override
        public BrandAttributeItem createFromParcel(Parcel in) {
            return new BrandAttributeItem(in);
        }

        @Override
        public BrandAttributeItem[] newArray(int size) {
            return new BrandAttributeItem[size];
        }
    };

    @Override
    public String getLinkUrl() {
        return Url;
    }

    @Override
    public ArrayList<Product> getProducts() {
        return Products;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Url);
        dest.writeString(DisplayOrder);
        dest.writeParcelable(BrandAttribute, flags);
        dest.writeTypedList(Products);
    }

}
