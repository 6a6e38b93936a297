package com.dalrodex.fragment.cart;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;
import com.evvalio.model.infer.PromoCodeItem;

/**
 * Session-expiry handler for deleting a promo code: after the session is restored it calls
 * deletePromoCode again with the same item. Other errors are ignored, with no message shown.
 */
class CartFragment$25 extends SessionExpiredErrorListener {
    final PromoCodeItem item;
    final CartFragment fragment;

    CartFragment$25(CartFragment fragment, Activity activity, PromoCodeItem promoCodeItem) {
        super(activity);
        this.fragment = fragment;
        this.item = promoCodeItem;
    }

    public void onSessionRetrieved() {
        this.fragment.deletePromoCode(this.item);
    }

    public void onOtherErrorResponse(VolleyError error) {
    }
}
