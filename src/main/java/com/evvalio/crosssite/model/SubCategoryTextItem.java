/*
 * Text-only sub-category entry, just a link and a label, that parcels both strings and fits the
 * SubCategoryItem interface alongside module items.
 */
package com.evvalio.crosssite.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvalio.crosssite.model.infer.SubCategoryItem;

public class SubCategoryTextItem implements Parcelable, SubCategoryItem {

    public String ItemUrl;
    public String ItemValue;

    public SubCategoryTextItem() {

    }

    /**
     * Reads ItemUrl then ItemValue, matching writeToParcel.
     */
    public SubCategoryTextItem(Parcel in) {
        ItemUrl = in.readString();
        ItemValue = in.readString();
    }

    public static final Creator<SubCategoryTextItem> CREATOR = new Creator<SubCategoryTextItem>() {
        @Override
        public SubCategoryTextItem createFromParcel(Parcel in) {
            return new SubCategoryTextItem(in);
        }

        @Override
        public SubCategoryTextItem[] newArray(int size) {
            return new SubCategoryTextItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ItemUrl);
        dest.writeString(ItemValue);
    }

    @Override
    public String getName() {
        return ItemValue;
    }

    @Override
    public String getUrl() {
        // Returns a constant empty string; ItemUrl is not returned here and is reachable only
        // through the field.
        return "";
    }

}
