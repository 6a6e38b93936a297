/*
 * Click listener for an up-sell row's add button: it keeps the adapter and the item bound to that
 * row and passes the item to addToCart on each click.
 */
package com.dalrodex.adapter.cart;

import android.view.View;

import com.dalrodex.api.dalrodex.response.cart.CartUpSellItemInfo;

class AddToCartClickListener implements View.OnClickListener {

    final CartUpSellAdapter cartUpSellAdapter;
    final CartUpSellItemInfo item;

    AddToCartClickListener(CartUpSellAdapter inCartUpSellAdapter, CartUpSellItemInfo inItem) {
        cartUpSellAdapter = inCartUpSellAdapter;
        item = inItem;
    }

    @Override
    public void onClick(View view) {
        cartUpSellAdapter.addToCart(item);
    }
}
