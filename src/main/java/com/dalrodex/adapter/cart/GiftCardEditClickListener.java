/*
 * Opens the gift card screen for a row's item through the cart activity; CartAdapter attaches it
 * only to rows whose item has gift card notes.
 */
package com.dalrodex.adapter.cart;

import android.view.View;

import com.evvalio.model.CartItem;

class GiftCardEditClickListener implements View.OnClickListener {

    final CartAdapter cartAdapter;
    final CartItem   item;

    GiftCardEditClickListener(CartAdapter inCartAdapter, CartItem inItem) {
        cartAdapter = inCartAdapter;
        item = inItem;
    }

    @Override
    public void onClick(View view) {
        cartAdapter.mCartActivity.showGiftCardFragment(item);
    }
}
