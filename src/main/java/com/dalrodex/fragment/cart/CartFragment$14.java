/*
 * Session-expiry handler for the main cart request: once the session is restored it sends
 * cartRequest again, and other errors are ignored. The activity goes to the base listener.
 */
package com.dalrodex.fragment.cart;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;

class CartFragment$14 extends SessionExpiredErrorListener {
    final CartFragment fragment;

    CartFragment$14(CartFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    public void onSessionRetrieved() {
        this.fragment.cartRequest();
    }

    public void onOtherErrorResponse(VolleyError error) {
    }
}
