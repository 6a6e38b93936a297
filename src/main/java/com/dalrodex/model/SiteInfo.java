/*
 * Immutable description of one site: name, domain, description, icon resource and numeric id. Two
 * instances are equal when their SiteId values match.
 */
package com.dalrodex.model;

public class SiteInfo {

    public final String Name;
    public final String Domain;
    public final String Description;
    public final int IconResourceId;
    public final int SiteId;

    public SiteInfo(String name, String domain, String description, int iconResourceId, int siteId) {
        Name = name;
        Domain = domain;
        Description = description;
        IconResourceId = iconResourceId;
        SiteId = siteId;
    }

    @Override
    public int hashCode() {
        // Combines the domain and name hashes.
        return Domain.hashCode() + Name.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        return this == object
                || object != null
                && getClass() == object.getClass()
                && SiteId == ((SiteInfo) object).SiteId;
    }

    public String getUrlParam() {
        // For site id 2 the description is used as the URL parameter; any other id uses the name.
        return SiteId == 2 ? Description : Name;
    }
}
