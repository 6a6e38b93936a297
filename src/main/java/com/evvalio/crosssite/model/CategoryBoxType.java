/*
 * Groups a category box's banners and sub-category module items and parcels both lists, banners
 * first, so the box can be handed between Android components.
 */
package com.evvalio.crosssite.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvalio.model.Banner;

import java.util.ArrayList;

public class CategoryBoxType implements Parcelable {

    /**
     * Both lists start empty, so the Parcel constructor has targets to fill and a new box never
     * holds null lists.
     */
    public ArrayList<Banner> Banners = new ArrayList<Banner>();
    public ArrayList<SubCategoryModuleItem> SubCategoryModuleItems = new ArrayList<SubCategoryModuleItem>();

    public CategoryBoxType() {
    }

    public CategoryBoxType(Parcel in) {
        this();
        in.readTypedList(Banners, Banner.CREATOR);
        in.readTypedList(SubCategoryModuleItems, SubCategoryModuleItem.CREATOR);
    }

    public static final Creator<CategoryBoxType> CREATOR = new Creator<CategoryBoxType>() {
        @Override
        public CategoryBoxType createFromParcel(Parcel in) {
            return new CategoryBoxType(in);
        }

        @Override
        public CategoryBoxType[] newArray(int size) {
            return new CategoryBoxType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must mirror the constructor: Banners, then SubCategoryModuleItems.
        dest.writeTypedList(Banners);
        dest.writeTypedList(SubCategoryModuleItems);
    }

}
