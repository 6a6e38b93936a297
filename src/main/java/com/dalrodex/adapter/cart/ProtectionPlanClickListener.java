/*
 * Opens the protection plan screen for a row's item through the cart activity; CartAdapter
 * attaches it only when a warranty is available for the item.
 */
package com.dalrodex.adapter.cart;

import android.view.View;

import com.evvalio.model.CartItem;

class ProtectionPlanClickListener implements View.OnClickListener {

    final CartAdapter cartAdapter;
    final CartItem   item;

    ProtectionPlanClickListener(CartAdapter inCartAdapter, CartItem inItem) {
        cartAdapter = inCartAdapter;
        item = inItem;
    }

    @Override
    public void onClick(View view) {
        cartAdapter.mCartActivity.showProtectionPlanFragment(item);
    }
}
