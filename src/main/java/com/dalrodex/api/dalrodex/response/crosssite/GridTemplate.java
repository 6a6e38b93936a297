/*
 * Landing page response holding page meta and title, top and hero banners, and a list of
 * GiftGuideBanner entries.
 */
package com.dalrodex.api.dalrodex.response.crosssite;

import java.util.ArrayList;

public class GridTemplate extends LandingPageResponse  {
    public String PageMeta;
    public String PageTitle;
    public Banner TopBanner;
    public Banner HeroBanner;
    public ArrayList<GiftGuideBanner> GiftGuideBannerList;
}
