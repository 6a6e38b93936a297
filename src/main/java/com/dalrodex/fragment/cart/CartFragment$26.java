/*
 * One-time pre-draw check that shows a More/Less button only when a text view's text, drawn on one
 * line, is at least as wide as the view.
 */
package com.dalrodex.fragment.cart;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.widget.Button;
import android.widget.TextView;

class CartFragment$26 implements OnPreDrawListener {
    final Button button;
    final TextView textView;
    final CartFragment fragment;

    CartFragment$26(CartFragment fragment, TextView textView, Button button) {
        this.fragment = fragment;
        this.textView = textView;
        this.button = button;
    }

    public boolean onPreDraw() {
        // The listener removes itself first, so the measurement runs on one draw pass instead of
        // before every frame.
        this.textView.getViewTreeObserver().removeOnPreDrawListener(this);
        // The measured width is known only after layout, which is why the check waits for
        // pre-draw; the text size is copied into a new Paint so the whole string can be measured
        // on one line.
        float textContainerWidth = this.textView.getMeasuredWidth();
        Paint paint = new Paint();
        paint.setTextSize(this.textView.getTextSize());
        // Show the more/less button only when the text does not fit on one line
        if (paint.measureText(this.textView.getText().toString()) < textContainerWidth) {
            this.button.setVisibility(View.GONE);
        } else {
            this.button.setVisibility(View.VISIBLE);
        }
        // Returning true lets the current draw go ahead.
        return true;
    }
}
