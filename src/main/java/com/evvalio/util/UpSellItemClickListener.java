/*
 * Opens product detail for a tapped upsell row after logging a tracking event with the product id
 * and price.
 */
package com.evvalio.util;

import android.content.Context;

import com.dalrodex.R;
import com.dalrodex.api.dalrodex.response.cart.CartUpSellResponse;
import com.dalrodex.tracking.AppTracker;
import com.evvalio.widget.MyListLinearLayout;

import java.util.List;

final class UpSellItemClickListener implements MyListLinearLayout.ChildItemClickListener {
    final Context context;
    final List upSellList;


    UpSellItemClickListener(List upSellList, Context context) {
        this.upSellList = upSellList;
        this.context = context;
    }

    @Override
    public final void OnChildItemClick(int position) {
        // The raw list must hold CartRecommendedItem entries; any other type fails this cast.
        CartUpSellResponse.CartRecommendedItem item = (CartUpSellResponse.CartRecommendedItem) upSellList.get(position);
        AppTracker.trackEvent(R.string.cart, R.string.tap_to_pdp_from_cart_personalization,
                String.valueOf(item.ProductId), (long) item.ProductPrice);
        CartUtil.FromCartGoToPDP(context, item.Sku, item.ProductId, item.ProductBrand);
    }
}
