/*
 * Landing-page group entry for a sub-theme: a graphic with alt text and link, an HTML text block
 * and a sample list of products, all parcelled for transfer between Android components. Through
 * the superclass accessors, getLinkUrl gives the graphic's link and getProducts returns the live
 * sample list.
 */
package com.evvalio.crosssite.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvalio.crosssite.model.infer.LandingPageGroupItem;
import com.evvalio.model.Product;

import java.util.ArrayList;

public class SubTheme extends LandingPageGroupItem implements Parcelable {

    public String SubThemeGraphic;
    public String SubThemeGraphicAltText;
    public String SubThemeGraphicLinkUrl;
    public String SubThemeHtmlText;
    /**
     * Starts empty so that readTypedList in the Parcel constructor can fill it.
     */
    public ArrayList<Product> SampleProductList = new ArrayList<Product>();

    public SubTheme() {

    }

    /**
     * Four strings then the product list, in the order writeToParcel uses; each Product is rebuilt
     * through Product.CREATOR.
     */
    public SubTheme(Parcel in) {
        this();
        SubThemeGraphic = in.readString();
        SubThemeGraphicAltText = in.readString();
        SubThemeGraphicLinkUrl = in.readString();
        SubThemeHtmlText = in.readString();
        in.readTypedList(SampleProductList, Product.CREATOR);
    }

    public static final Creator<SubTheme> CREATOR = new Creator<SubTheme>() {
        @Override
        public SubTheme createFromParcel(Parcel in) {
            return new SubTheme(in);
        }

        @Override
        public SubTheme[] newArray(int size) {
            return new SubTheme[size];
        }
    };

    @Override
    public String getLinkUrl() {
        return SubThemeGraphicLinkUrl;
    }

    @Override
    public ArrayList<Product> getProducts() {
        return SampleProductList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(SubThemeGraphic);
        dest.writeString(SubThemeGraphicAltText);
        dest.writeString(SubThemeGraphicLinkUrl);
        dest.writeString(SubThemeHtmlText);
        // Written last, so it must also be read last.
        dest.writeTypedList(SampleProductList);
    }

}
