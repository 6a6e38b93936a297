/*
 * Click handler that applies the promo code, the same action the keyboard's Done key triggers.
 */
package com.dalrodex.fragment.cart;

import android.view.View;
import android.view.View.OnClickListener;

class CartFragment$7 implements OnClickListener {
    final CartFragment fragment;

    CartFragment$7(CartFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.applyPromoCode();
    }
}
