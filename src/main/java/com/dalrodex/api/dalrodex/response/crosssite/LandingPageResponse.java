/*
 * Base response for landing pages, identified by TemplateName, and Parcelable through that one
 * string. BannerTemplate calls writeToParcel and the Parcel constructor through super first, so
 * TemplateName leads its parcel data.
 */
package com.dalrodex.api.dalrodex.response.crosssite;

import android.os.Parcel;
import android.os.Parcelable;

public class LandingPageResponse implements Parcelable {
    /**
     * Template name strings held as constants for comparing with TemplateName.
     */
    public static final String BANNER_TEMPLATE = "Banner";
    public static final String STEALS_AND_DEALS = "StealsAndDeals";
    public static final String EMPTY_TEMPLATE = "EmptyTemplate";
    public static final String GRID_TEMPLATE = "GridTemplate";
    
    public static final String TODDLER_SHOP_POTTY_CENTRAL = "ToddlerShop_PottyCentral";
    public static final String TODDLER_SHOP_BY_ROOM = "ToddlerShop_ShopByRoom";
    public static final String TODDLER_SHOP_BY_CHARACTER = "ToddlerShop_ShopByCharacter";
    

    public String TemplateName;

    public LandingPageResponse() {

    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(TemplateName);
    }

    public LandingPageResponse(Parcel in) {
        TemplateName = in.readString();
    }

    /**
     * This creator builds only the base type, so a BannerTemplate read through it would lose its
     * extra fields; BannerTemplate.CREATOR keeps them.
     */
    public static final Parcelable.Creator<LandingPageResponse> CREATOR = new LandingPageResponseCreator();
}
