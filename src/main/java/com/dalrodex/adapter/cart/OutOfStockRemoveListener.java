/*
 * Removes an out-of-stock item through the cart activity; CartAdapter attaches it to the remove
 * button shown for items with quantity zero or less.
 */
package com.dalrodex.adapter.cart;

import android.view.View;

import com.evvalio.model.CartItem;

class OutOfStockRemoveListener implements View.OnClickListener {

    final CartAdapter cartAdapter;
    final CartItem   item;

    OutOfStockRemoveListener(CartAdapter inCartAdapter, CartItem inItem) {
        cartAdapter = inCartAdapter;
        item = inItem;
    }

    @Override
    public void onClick(View view) {
        cartAdapter.mCartActivity.removeCartItem(item, null);
    }
}
