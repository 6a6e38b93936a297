/*
 * Click handler that opens the shipping-option screen with the option from the cart response it
 * was created with, not from any later response.
 */
package com.dalrodex.fragment.cart;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalrodex.api.dalrodex.response.cart.CartResponse;

class CartFragment$15 implements OnClickListener {
    final CartResponse cartResponse;
    final CartFragment fragment;

    CartFragment$15(CartFragment fragment, CartResponse cartResponse) {
        this.fragment = fragment;
        this.cartResponse = cartResponse;
    }

    public void onClick(View v) {
        this.fragment.mActivity.showShippingOptionFragment(this.cartResponse.Cart.ShippingOption);
    }
}
