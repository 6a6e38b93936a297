/*
 * Handles the returns button tap, which either starts a return or opens order cancellation
 * depending on the fragment's flags. In both cases the host activity's orderId intent extra is
 * passed on to the next screen.
 */
package com.dalrodex.fragment.returns;

import android.content.Intent;
import android.view.View;

import com.dalrodex.R;
import com.dalrodex.activity.orders.CancelOrderActivity;
import com.dalrodex.activity.orders.ReturnsActivity;
import com.dalrodex.tracking.AppTracker;

class ReturnsClickListener implements View.OnClickListener {
    final ReturnsActionFragment fragment;

    ReturnsClickListener(final ReturnsActionFragment fragment) {this.fragment = fragment;}

    @Override
    public void onClick(View view) {
        // Returns take priority over cancel, matching the label chosen in setReturnsEnabled. With
        // both flags off, the tap does nothing.
        if(fragment.isReturnsEnable){
            AppTracker.trackEvent(R.string.Returns, R.string.tap_item, "", 0L);
            Intent returnIntent = new Intent(fragment.getActivity(),ReturnsActivity.class);
            //receive orderID, put into intent and pass to returns activity
            String orderId = fragment.getActivity().getIntent().getStringExtra("orderId");
            returnIntent.putExtra("orderId", orderId);
            // Started from the activity with code 6300, so the host receives the result.
            fragment.getActivity().startActivityForResult(returnIntent,6300);
        }else if(fragment.isCancelEnabled){
            AppTracker.trackEvent(R.string.Returns, R.string.tap_cancel_order, "", 0L);
            Intent CancelIntent=new Intent(fragment.getActivity(),CancelOrderActivity.class);
            String orderId = fragment.getActivity().getIntent().getStringExtra("orderId");
            CancelIntent.putExtra("orderId",orderId);
            // The cancel screen also gets the id from the host interface, under a second key.
            CancelIntent.putExtra("INT_ID_EXTRA", fragment.mActivity.getOrderId());
            // Unlike the returns screen, cancellation is started without requesting a result.
            fragment.startActivity(CancelIntent);

        }
    }

}
