/*
 * Holds one list of banners, which stays null until assigned.
 */
package com.dalrodex.api.dalrodex.response.home;

import com.evvalio.model.Banner;

import java.util.ArrayList;

public class MobileTopBannerResponse {
    public ArrayList<Banner> Banners;
}
