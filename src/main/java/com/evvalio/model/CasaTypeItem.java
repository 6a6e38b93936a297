/*
 * Stores a name, an image URL and a filter string for one item, parcels all three in declaration
 * order, and serves the name and image URL through SubCategoryItem.
 */
package com.evvalio.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvalio.crosssite.model.infer.SubCategoryItem;

public class CasaTypeItem implements Parcelable, SubCategoryItem {


    /**
     * FilterString is parceled but not returned by either SubCategoryItem getter.
     */
    public String FilterString;
    public String Name;
    public String ImageUrl;

    public CasaTypeItem() {

    }

    public CasaTypeItem(Parcel in) {
        this.FilterString = in.readString();
        this.Name = in.readString();
        this.ImageUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.FilterString);
        dest.writeString(this.Name);
        dest.writeString(this.ImageUrl);
    }

    public static final Creator<CasaTypeItem> CREATOR = new Creator<CasaTypeItem>() {
        @Override
        public CasaTypeItem createFromParcel(Parcel in) {
            return new CasaTypeItem(in);
        }

        @Override
        public CasaTypeItem[] newArray(int size) {
            return new CasaTypeItem[size];
        }
    };

    @Override
    public String getName() {
        return Name;
    }

    @Override
    public String getUrl() {
        // getUrl hands back ImageUrl, so callers going through SubCategoryItem receive the image
        // address.
        return ImageUrl;
    }
}
