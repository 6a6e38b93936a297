/*
 * Session-expiry handler for applying a promo code: after the session is restored it calls
 * applyPromoCode again with the same item. Other errors are ignored, with no message shown.
 */
package com.dalrodex.fragment.cart;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;
import com.evvalio.model.infer.PromoCodeItem;

class CartFragment$23 extends SessionExpiredErrorListener {
    final PromoCodeItem item;
    final CartFragment fragment;

    CartFragment$23(CartFragment fragment, Activity activity, PromoCodeItem promoCodeItem) {
        super(activity);
        this.fragment = fragment;
        this.item = promoCodeItem;
    }

    public void onSessionRetrieved() {
        this.fragment.applyPromoCode(this.item);
    }

    public void onOtherErrorResponse(VolleyError error) {
    }
}
