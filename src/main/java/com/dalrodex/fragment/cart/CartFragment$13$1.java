/*
 * Undo button handler on the item-removed alert: it closes the popup and asks the fragment to
 * undo, but only when a last response exists.
 */
package com.dalrodex.fragment.cart;

import android.view.View;
import android.view.View.OnClickListener;

class CartFragment$13$1 implements OnClickListener {
    final CartFragment$13 cartListener;

    CartFragment$13$1(CartFragment$13 cartListener) {
        this.cartListener = cartListener;
    }

    public void onClick(View v) {
        this.cartListener.fragment.mActivity.dismissPopup();
        if (this.cartListener.fragment.lastResponse != null) {
            this.cartListener.fragment.undoItemRequest();
        }
        // The view is made unclickable so a second tap cannot send another undo.
        v.setClickable(false);
    }
}
