/*
 * Caches a group header's title and subtitle views for reuse by getGroupView.
 */
package com.dalrodex.adapter.cart;

import android.widget.TextView;

class GroupViewHolder {
    public TextView titleText;
    public TextView subTitleText;
}
