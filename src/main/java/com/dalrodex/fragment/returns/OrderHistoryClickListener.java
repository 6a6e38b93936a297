/*
 * Opens the order history screen when the attached view is clicked. It builds the intent through
 * IntentHelper.createHomeIntent using the fragment's host activity, then starts it from the
 * fragment.
 */
package com.dalrodex.fragment.returns;

import android.content.Intent;
import android.view.View;

import com.dalrodex.app.IntentHelper;
import com.evvalio.activity.cart.OrderHistoryActivity;

class OrderHistoryClickListener implements View.OnClickListener {
    final ReturnsActionFragment fragment;
    OrderHistoryClickListener(final ReturnsActionFragment fragment) {this.fragment = fragment;}

    @Override
    public void onClick(View view){
        Intent intent = IntentHelper.createHomeIntent(fragment.getActivity(), OrderHistoryActivity.class);
        fragment.startActivity(intent);
    }
}
