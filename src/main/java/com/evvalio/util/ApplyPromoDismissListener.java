/*
 * When the promo-success alert closes, this asks the review activity held by the response listener
 * to run its review request again, so the order is reloaded.
 */
package com.evvalio.util;

import android.content.DialogInterface;

class ApplyPromoDismissListener implements DialogInterface.OnDismissListener {
    final PromoCodeResponseListener responseListener;

    ApplyPromoDismissListener(PromoCodeResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        responseListener.act.reviewRequest();
    }
}
