/*
 * Retries the cart up-sell request once the session has been restored; any other error is ignored
 * and the up-sell area stays as it was.
 */
package com.dalrodex.fragment.cart;

import com.android.volley.VolleyError;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;

class CartFragment$12 extends SessionExpiredErrorListener {
    final CartFragment fragment;

    CartFragment$12(CartFragment fragment) {
        this.fragment = fragment;
    }

    public void onSessionRetrieved() {
        this.fragment.cartUpSellRequest();
    }

    public void onOtherErrorResponse(VolleyError error) {
    }
}
