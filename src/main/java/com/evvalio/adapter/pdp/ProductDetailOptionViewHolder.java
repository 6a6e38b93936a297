/*
 * Caches the views of one option row. ProductPrice stays null until setPrice inflates the price
 * stub.
 */
package com.evvalio.adapter.pdp;

import android.widget.TextView;

import com.dalrodex.view.widget.product.PriceView;
import com.dalrodex.volley.widget.VolleyImageView;

final class ProductDetailOptionViewHolder {

	public VolleyImageView productIcon;
	public TextView ProductName;
	public PriceView ProductPrice;
	public TextView out_of_stock;
	public TextView UnitPrice;
	
}
