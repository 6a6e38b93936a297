/*
 * Treats the keyboard's done action in the promo field like a tap on the done button.
 */
package com.evvalio.util;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PromoEditorActionListener implements TextView.OnEditorActionListener {
    final CartUtil cartUtil;

    PromoEditorActionListener(CartUtil cartUtil) {
        this.cartUtil = cartUtil;
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent event) {
        boolean handled = false;
        if (id == EditorInfo.IME_ACTION_DONE) {
            Util.hideSoftKeyBoard(textView);
            // null because there is no button to disable for this path.
            cartUtil.applyPromotionCode(null);
            handled = true;
        }
        // Other actions return false, so default handling stays in place.
        return handled;
    }
}
