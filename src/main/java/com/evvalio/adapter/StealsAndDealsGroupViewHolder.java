/*
 * Caches a promotion group row's image and name views.
 */
package com.evvalio.adapter;

import android.widget.TextView;

import com.dalrodex.volley.widget.VolleyImageView;

final class StealsAndDealsGroupViewHolder {
    public VolleyImageView rowImageView;
    public TextView        rowName;
}
