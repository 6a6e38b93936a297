/*
 * Describes one sub-category module: its category and sub-category ids and names, module image and
 * link data, and a nested list of text items, and parcels the whole tree. As a SubCategoryItem it
 * offers getName and getUrl, which read ModuleValue and ModuleImgSrc rather than ModuleName or
 * ModuleUrl, so callers going through the interface get the module value and the image source.
 */
package com.evvalio.crosssite.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvalio.crosssite.model.infer.SubCategoryItem;

import java.util.ArrayList;

public class SubCategoryModuleItem implements Parcelable, SubCategoryItem {

    public String CategoryId;
    public String CategoryName;
    public String SubCategoryId;
    public String SubCategoryName;
    public String ModuleName;
    public String ModuleImgAlt;
    public String ModuleImgSrc;
    public String ModuleUrl;
    public String ModuleValue;
    public String DisplayOrder;
    /**
     * Initialised so the Parcel constructor can fill it in place with readTypedList.
     */
    public ArrayList<SubCategoryTextItem> SubCategoryTextItems = new ArrayList<SubCategoryTextItem>();

    public SubCategoryModuleItem() {

    }

    /**
     * Ten strings are read before the text-item list, in the exact order writeToParcel writes
     * them; each nested SubCategoryTextItem is rebuilt through its own CREATOR.
     */
    public SubCategoryModuleItem(Parcel in) {
        this();
        CategoryId = in.readString();
        CategoryName = in.readString();
        SubCategoryId = in.readString();
        SubCategoryName = in.readString();
        ModuleName = in.readString();
        ModuleImgAlt = in.readString();
        ModuleImgSrc = in.readString();
        ModuleUrl = in.readString();
        ModuleValue = in.readString();
        DisplayOrder = in.readString();
        in.readTypedList(SubCategoryTextItems, SubCategoryTextItem.CREATOR);
    }

    public static final Creator<SubCategoryModuleItem> CREATOR = new Creator<SubCategoryModuleItem>() {
        @Override
        public SubCategoryModuleItem createFromParcel(Parcel in) {
            return new SubCategoryModuleItem(in);
        }

        @Override
        public SubCategoryModuleItem[] newArray(int size) {
            return new SubCategoryModuleItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CategoryId);
        dest.writeString(CategoryName);
        dest.writeString(SubCategoryId);
        dest.writeString(SubCategoryName);
        dest.writeString(ModuleName);
        dest.writeString(ModuleImgAlt);
        dest.writeString(ModuleImgSrc);
        dest.writeString(ModuleUrl);
        dest.writeString(ModuleValue);
        dest.writeString(DisplayOrder);
        dest.writeTypedList(SubCategoryTextItems);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getName() {
        // Returns ModuleValue as the display name; it is null if never set.
        return ModuleValue;
    }

    @Override
    public String getUrl() {
        return ModuleImgSrc;
    }

}
