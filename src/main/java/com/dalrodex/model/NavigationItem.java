/*
 * Holds one navigation entry's display name and icon resource id.
 */
package com.dalrodex.model;

public class NavigationItem {

    public String Name;

    public int IconResourceId;

    public NavigationItem(String text, int iconResourceId) {
        Name = text;
        IconResourceId = iconResourceId;
    }
}
