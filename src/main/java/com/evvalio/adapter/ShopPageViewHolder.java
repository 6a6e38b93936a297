/*
 * Caches a shop row's image and label views for ShopPageAdapter.
 */
package com.evvalio.adapter;

import android.widget.TextView;

import com.dalrodex.volley.widget.VolleyImageView;

final class ShopPageViewHolder {
    public VolleyImageView image;
    public TextView        name;
}
