/*
 * Keyboard handler for the gift-note field: Done with non-empty text logs a tracking event and
 * saves the note. It always returns false, so the keyboard's default handling still runs
 * afterwards.
 */
package com.dalrodex.fragment.cart;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.dalrodex.R;
import com.dalrodex.tracking.AppTracker;

class CartFragment$8 implements OnEditorActionListener {
    final CartFragment fragment;

    CartFragment$8(CartFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE && !TextUtils.isEmpty(((EditText) v).getText())) {
            AppTracker.trackEvent(R.string.cart, R.string.tap_gift_card, "", 0L);
            this.fragment.AddAndUpdateGiftNote();
        }
        return false;
    }
}
