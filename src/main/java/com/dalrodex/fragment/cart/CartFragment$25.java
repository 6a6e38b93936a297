package com.dalrodex.fragment.cart;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;
import com.evvalio.model.infer.PromoCodeItem;

class CartFragment$25 extends SessionExpiredErrorListener {
    final PromoCodeItem val$item;
    final CartFragment this$0;

    CartFragment$25(CartFragment this$0, Activity activity, PromoCodeItem promoCodeItem) {
        super(activity);
        this.this$0 = this$0;
        this.val$item = promoCodeItem;
    }

    /**
     * After the session is restored, the delete is retried for the same item; other errors are
     * dropped without feedback.
     */
    public void onSessionRetrieved() {
        this.this$0.deletePromoCode(this.val$item);
    }

    public void onOtherErrorResponse(VolleyError error) {
    }
}
