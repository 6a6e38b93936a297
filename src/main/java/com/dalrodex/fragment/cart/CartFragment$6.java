/*
 * Keyboard action handler for the promo code field: Done applies the code and consumes the event;
 * any other action returns false so default handling goes on.
 */
package com.dalrodex.fragment.cart;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

class CartFragment$6 implements OnEditorActionListener {
    final CartFragment fragment;

    CartFragment$6(CartFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        this.fragment.applyPromoCode();
        return true;
    }
}
