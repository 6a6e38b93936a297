/*
 * Handles a cart row's long-press menu: delete removes the item, and save-for-later moves it, both
 * through the cart activity.
 */
package com.dalrodex.adapter.cart;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.dalrodex.R;
import com.evvalio.model.CartItem;

class ContextMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    final CartAdapter cartAdapter;
    final CartItem    cartItem;

    ContextMenuItemClickListener(CartAdapter inCartAdapter, CartItem inCartItem) {
        cartAdapter = inCartAdapter;
        cartItem = inCartItem;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Both known ids report the click as handled. Any other id returns false, leaving it
        // unhandled.
        boolean isOptionsHandled = true;
        if (menuItem.getItemId() == R.id.menu_option_delete) {
            cartAdapter.mCartActivity.removeCartItem(cartItem, null);
        } else if (menuItem.getItemId() == R.id.menu_option_save_for_later) {
            cartAdapter.mCartActivity.addToSaveForLater(cartItem);
        } else {
            isOptionsHandled = false;
        }
        return isOptionsHandled;
    }
}
