/*
 * Handles the print-label tap by recording a Returns tracking event with an empty label and a zero
 * value. It then asks the owning fragment to request the return label.
 */
package com.dalrodex.fragment.returns;

import android.view.View;

import com.dalrodex.R;
import com.dalrodex.tracking.AppTracker;

class PrintLabelClickListener implements View.OnClickListener {
    final ReturnsActionFragment fragment;
    PrintLabelClickListener(final ReturnsActionFragment fragment) {this.fragment = fragment;}

    @Override
    public void onClick(View view){
        AppTracker.trackEvent(R.string.Returns, R.string.tap_print_label, "", 0L);
        fragment.showReturnLabelRequest();
    }
}
