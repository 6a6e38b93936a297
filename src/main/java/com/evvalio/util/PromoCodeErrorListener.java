/*
 * Error handler for promo-code requests, built on the session-expired listener. When the base
 * class gets a session back, it resends the same request with the stored item, view, activity and
 * flag. Any other error only enables the view that the request disabled.
 */
package com.evvalio.util;

import android.app.Activity;
import android.view.View;

import com.android.volley.VolleyError;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;
import com.evvalio.activity.cart.ReviewOrderActivity;
import com.evvalio.model.infer.PromoCodeItem;

class PromoCodeErrorListener extends SessionExpiredErrorListener {
    final CartUtil cartUtil;
    final PromoCodeItem item;
    final View view;
    final ReviewOrderActivity act;
    final boolean isDelete;

    PromoCodeErrorListener(CartUtil cartUtil, Activity activity, PromoCodeItem item, View view, ReviewOrderActivity act, boolean isDelete) {
        super(activity);
        this.cartUtil = cartUtil;
        this.item = item;
        this.view = view;
        this.act = act;
        this.isDelete = isDelete;
    }

    @Override
    public void onSessionRetrieved() {
        // This runs the request again through CartUtil, which creates fresh listeners for it.
        cartUtil.ApplyOrDeletePromoCodeRequst(item, view, act, isDelete);
    }

    @Override
    public void onOtherErrorResponse(VolleyError error) {
        if (view != null) {
            view.setEnabled(true);
        }

    }
}
