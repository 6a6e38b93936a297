/*
 * Pairs a site with an integer count; both fields are final.
 */
package com.dalrodex.model;

public class SearchResult {

    public final SiteInfo Site;
    public final int Count;

    public SearchResult(SiteInfo site, int count) {
        Site = site;
        Count = count;
    }
}
