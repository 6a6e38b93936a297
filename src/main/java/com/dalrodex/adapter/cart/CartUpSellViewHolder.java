/*
 * Caches an up-sell row's child views, so getView looks them up only when it first inflates a row.
 */
package com.dalrodex.adapter.cart;

import android.widget.Button;
import android.widget.TextView;

import com.dalrodex.volley.widget.VolleyImageView;

final class CartUpSellViewHolder {
    public Button         addToCartButton;
    public VolleyImageView ProductIcon;
    public TextView       ProductName;
    public TextView productName2;
    public TextView       ProductPrice;
}
