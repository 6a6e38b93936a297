package com.dalrodex.api.dalrodex.response.home;

import com.evvalio.model.TopMenuNavigation;

import java.util.ArrayList;

/**
 * response class for retrieve top menu data api
 *
 */
public class TopMenuNavigationsResponse extends CachedResponse {
    public String MenuName;
    public String PromoBanner;
    /**
     * With no SerializedName, Gson matches this field by its exact name, spelling included.
     */
    public ArrayList<TopMenuNavigation> TopMenuNavgations;
}
