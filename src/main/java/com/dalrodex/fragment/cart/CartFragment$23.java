package com.dalrodex.fragment.cart;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;
import com.evvalio.model.infer.PromoCodeItem;

class CartFragment$23 extends SessionExpiredErrorListener {
    final PromoCodeItem val$item;
    final CartFragment this$0;

    CartFragment$23(CartFragment this$0, Activity activity, PromoCodeItem promoCodeItem) {
        super(activity);
        this.this$0 = this$0;
        this.val$item = promoCodeItem;
    }

    /**
     * After the session is restored, the same promo item is applied again; other errors are
     * ignored without feedback.
     */
    public void onSessionRetrieved() {
        this.this$0.applyPromoCode(this.val$item);
    }

    public void onOtherErrorResponse(VolleyError error) {
    }
}
