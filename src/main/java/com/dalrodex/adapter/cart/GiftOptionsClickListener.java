/*
 * Opens the gift options screen for a row's item through the cart activity; CartAdapter attaches
 * it only when the item can be gift wrapped.
 */
package com.dalrodex.adapter.cart;

import android.view.View;

import com.evvalio.model.CartItem;

class GiftOptionsClickListener implements View.OnClickListener {

    final CartAdapter cartAdapter;
    final CartItem   item;

    GiftOptionsClickListener(CartAdapter inCartAdapter, CartItem inItem) {
        cartAdapter = inCartAdapter;
        item = inItem;
    }

    @Override
    public void onClick(View view) {
        cartAdapter.mCartActivity.showGiftOptionsFragment(item);
    }
}
