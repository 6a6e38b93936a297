/*
 * Forwards taps on the footer's done button to CartUtil.applyPromotionCode, passing along the
 * tapped view.
 */
package com.evvalio.util;

import android.view.View;

class ApplyPromoClickListener implements View.OnClickListener {
    final CartUtil cartUtil;

    ApplyPromoClickListener(CartUtil cartUtil) {
        this.cartUtil = cartUtil;
    }

    @Override
    public void onClick(View view) {
        cartUtil.applyPromotionCode(view);
    }
}
