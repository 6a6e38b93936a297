package com.dalrodex.fragment.cart;

import com.android.volley.VolleyError;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;

/**
 * After the session is restored, the up-sell request is sent again; other errors are ignored.
 */
class CartFragment$12 extends SessionExpiredErrorListener {
    final CartFragment this$0;

    CartFragment$12(CartFragment this$0) {
        this.this$0 = this$0;
    }

    public void onSessionRetrieved() {
        this.this$0.cartUpSellRequest();
    }

    public void onOtherErrorResponse(VolleyError error) {
    }
}
