/*
 * Holds a sale page's category list and hero banner.
 */
package com.dalrodex.api.dalrodex.response.home;

import com.google.gson.annotations.SerializedName;
import com.evvalio.crosssite.model.SaleBanner;
import com.evvalio.crosssite.model.SaleCategory;

import java.util.ArrayList;

/**
 * response class for mobile sale api
 */
public class SaleResponse {

    /**
     * Gson reads and writes this list under the key SaleCategorys, whatever the Java field is
     * named.
     */
    @SerializedName("SaleCategorys")
    public ArrayList<SaleCategory> SaleCategories;

    public SaleBanner HeroBanner;

}
