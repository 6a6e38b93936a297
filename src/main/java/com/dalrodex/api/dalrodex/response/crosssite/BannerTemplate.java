/*
 * Extends the landing page response with a theme graphic, its alt text, link and HTML, a menu
 * filter string and a list of sub-theme banners that each carry sample products. Both
 * BannerTemplate and its nested SubThemeBannerItem are Parcelable, writing their fields in a fixed
 * order and reading them back in the same order. BannerTemplate first lets LandingPageResponse
 * write or read TemplateName, so the parent's data precedes the subclass fields. Sub-theme items
 * are rebuilt through SubThemeBannerItemCreator and their products through Product.CREATOR.
 */
package com.dalrodex.api.dalrodex.response.crosssite;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvalio.crosssite.model.infer.LandingPageGroupItem;
import com.evvalio.model.Product;

import java.util.ArrayList;

public class BannerTemplate extends LandingPageResponse implements Parcelable {
    public String LeftMenuFilter;
    public String ThemeGraphic;
    public String ThemeGraphicAltText;
    public String ThemeGraphicLinkUrl;
    public String ThemeHtmlText;
    public ArrayList<SubThemeBannerItem> SubThemeBanner;

    public BannerTemplate() {
        SubThemeBanner = new ArrayList<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes TemplateName first, and the Parcel constructor calls super(in) to
        // match, so the two sides stay aligned.
        super.writeToParcel(dest, flags);
        dest.writeString(LeftMenuFilter);
        dest.writeString(ThemeGraphic);
        dest.writeString(ThemeGraphicAltText);
        dest.writeString(ThemeGraphicLinkUrl);
        dest.writeString(ThemeHtmlText);
        dest.writeTypedList(SubThemeBanner);
    }

    public BannerTemplate(Parcel in) {
        super(in);
        LeftMenuFilter = in.readString();
        ThemeGraphic = in.readString();
        ThemeGraphicAltText = in.readString();
        ThemeGraphicLinkUrl = in.readString();
        ThemeHtmlText = in.readString();
        // This constructor does not call this(), so the list is created here before readTypedList
        // fills it.
        SubThemeBanner = new ArrayList<>();
        in.readTypedList(SubThemeBanner, SubThemeBannerItem.CREATOR);
    }

    public static final Parcelable.Creator<BannerTemplate> CREATOR = new BannerTemplateCreator();

    /**
     * Serves as a LandingPageGroupItem: the overridden getters return the sub-theme link url and
     * the sample product list.
     */
    public static class SubThemeBannerItem extends LandingPageGroupItem implements Parcelable {
        public String SubThemeGraphic;
        public String SubThemeGraphicAltText;
        public String SubThemeGraphicLinkUrl;
        public String SubThemeHtmlText;
        public ArrayList<Product> SampleProductList;

        public SubThemeBannerItem() {
            SampleProductList = new ArrayList<>();
        }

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
            dest.writeTypedList(SampleProductList);
        }

        public SubThemeBannerItem(Parcel in) {
            // this() creates SampleProductList so readTypedList has a list to fill.
            this();
            SubThemeGraphic = in.readString();
            SubThemeGraphicAltText = in.readString();
            SubThemeGraphicLinkUrl = in.readString();
            SubThemeHtmlText = in.readString();
            in.readTypedList(SampleProductList, Product.CREATOR);
        }

        public static final Parcelable.Creator<SubThemeBannerItem> CREATOR = new SubThemeBannerItemCreator();
    }

}
