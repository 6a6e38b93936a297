/*
 * On touch-down in the gift-note field, this logs a tracking event, expands the note area and asks
 * for the soft keyboard.
 */
package com.evvalio.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalrodex.R;
import com.dalrodex.tracking.AppTracker;

class GiftNoteTouchListener implements View.OnTouchListener {
    final CartUtil cartUtil;


    GiftNoteTouchListener(CartUtil cartUtil) {
        this.cartUtil = cartUtil;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            AppTracker.trackEvent(R.string.cart, R.string.tap_gift_card, "", 0L);
            cartUtil.setNoteExpand(true);
            InputMethodManager imm = (InputMethodManager) cartUtil.act.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(cartUtil.giftnoteEdit, 0);
        }
        // Returning false passes the touch on to the EditText, so it still takes focus and places
        // the cursor.
        return false;
    }
}
