package com.dalrodex.api.dalrodex.response.home;

/**
 * base class for response mapped from cached objects (menu and navigation)
 */
public class CachedResponse {

    // the hashcode of the menu/navigation data
    public int HashCode;

}
