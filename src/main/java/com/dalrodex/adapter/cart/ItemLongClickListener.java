/*
 * Shows the cart item's popup menu on a long press and returns true, so the press is consumed and
 * no click follows.
 */
package com.dalrodex.adapter.cart;

import android.view.View;

import com.evvalio.model.CartItem;

class ItemLongClickListener implements View.OnLongClickListener {

    final CartAdapter cartAdapter;
    final CartItem   item;

    ItemLongClickListener(CartAdapter inCartAdapter, CartItem inItem) {
        cartAdapter = inCartAdapter;
        item = inItem;
    }

    @Override
    public boolean onLongClick(View view) {
        cartAdapter.showPopMenu(view, item);
        return true;
    }
}
