package com.dalrodex.api.dalrodex.response.holiday;

import com.dalrodex.api.dalrodex.response.crosssite.LandingPageResponse;
import com.evvalio.model.Banner;

import java.util.List;

/** GiftGuide response class */
public class GiftGuide extends LandingPageResponse {
    /**
     * Banner here is com.evvalio.model.Banner, not the crosssite Banner used by
     * ToddlerShopTemplate.
     */
    public Banner HeroBanner;
    public Banner TopBanner;
    public List<Banner> GiftGuideBannerList;
    public String PageMeta;
    public String PageTitle;
}
