/*
 * Holds a site or sort row's views; only site rows fill description and icon.
 */
package com.evvalio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SiteAndSortViewHolder {
    public TextView content_site;
    public TextView  content_desc;
    public ImageView content_icon;
}
