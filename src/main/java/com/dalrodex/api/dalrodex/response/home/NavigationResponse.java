/*
 * Adds navigation entries, a gift card id and one banner to the hash code inherited from
 * CachedResponse.
 */
package com.dalrodex.api.dalrodex.response.home;

import com.evvalio.model.Banner;
import com.evvalio.model.Navigation;

import java.util.ArrayList;

public class NavigationResponse extends CachedResponse  {    
    public ArrayList<Navigation> Navigations;
    public int GiftCardId;
    public Banner Banner;
    public NavigationResponse() {
    }
}
