package com.dalrodex.fragment.cart;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;

/**
 * After the session is restored, the cart is requested again; other errors are dropped without
 * feedback.
 */
class CartFragment$14 extends SessionExpiredErrorListener {
    final CartFragment this$0;

    CartFragment$14(CartFragment this$0, Activity activity) {
        super(activity);
        this.this$0 = this$0;
    }

    public void onSessionRetrieved() {
        this.this$0.cartRequest();
    }

    public void onOtherErrorResponse(VolleyError error) {
    }
}
