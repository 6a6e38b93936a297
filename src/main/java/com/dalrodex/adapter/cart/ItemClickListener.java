/*
 * Opens the detail page for a tapped cart row, or the gift card page when the item has gift card
 * notes, through a cross-site intent for the item's catalog.
 */
package com.dalrodex.adapter.cart;

import android.content.Intent;
import android.view.View;

import com.dalrodex.app.IntentHelper;
import com.dalrodex.util.SiteUtil;
import com.evvalio.activity.pdp.GiftCardPageActivity;
import com.evvalio.activity.pdp.ProductDetailPageActivity;
import com.evvalio.model.CartItem;

class ItemClickListener implements View.OnClickListener {

    final CartAdapter cartAdapter;
    final CartItem   item;

    ItemClickListener(CartAdapter inCartAdapter, CartItem inItem) {
        cartAdapter = inCartAdapter;
        item = inItem;
    }

    @Override
    public void onClick(View view) {
        // The same non-empty GiftCardNotes test as CartAdapter's isGiftCard picks the page. The
        // catalog code is mapped to a site index for the intent and, below, to a catalog id extra.
        final Intent intent = IntentHelper.createCrossSiteintent(cartAdapter.mContext, item.GiftCardNotes != null && item.GiftCardNotes.size() > 0 ? GiftCardPageActivity.class : ProductDetailPageActivity.class,
                SiteUtil.getSiteIndexByName(item.CatalogCode));
        intent.putExtra("PRODUCT_SKU_EXTRA", item.SKU);
        intent.putExtra("isFromCart", true);
        intent.putExtra("PRODUCT_ID_EXTRA", item.ProductId);
        intent.putExtra("PRODUCT_GIFT_CARD_TYPE_EXTRA", item.Type);
        intent.putExtra("CATALOG_ID_EXTRA", SiteUtil.getCatalogIdByName(item.CatalogCode));

        cartAdapter.mContext.startActivity(intent);
    }
}
