/*
 * Handles the result of a remove-from-cart call. A failure with a non-empty message shows a
 * warning alert, and in every case the cart is then requested again, so the list follows the
 * server even after a failed removal.
 */
package com.dalrodex.fragment.cart;

import android.text.TextUtils;

import com.android.volley.Response.Listener;
import com.dalrodex.R;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.api.dalrodex.response.cart.RemoveFromCartResponse;

class CartFragment$16 implements Listener<RemoveFromCartResponse> {
    final CartFragment fragment;

    CartFragment$16(CartFragment fragment) {
        this.fragment = fragment;
    }

    public void onResponse(RemoveFromCartResponse removeFromCartResponse) {
        if (removeFromCartResponse.Action == ActionResponse.FAIL && !TextUtils.isEmpty(removeFromCartResponse.Message)) {
            this.fragment.mActivity.showAlertWindow(R.drawable.ic_alert_warning_24dp, removeFromCartResponse.Message, null, null);
        }
        this.fragment.cartRequest();
    }
}
