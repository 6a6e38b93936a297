/*
 * Click handler that starts the login screen through IntentHelper's home intent, launched from the
 * fragment's activity.
 */
package com.dalrodex.fragment.cart;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalrodex.app.IntentHelper;
import com.evvalio.activity.LoginActivity;

class CartFragment$3 implements OnClickListener {
    final CartFragment fragment;

    CartFragment$3(CartFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.getActivity().startActivity(IntentHelper.createHomeIntent(this.fragment.getActivity(), LoginActivity.class));
    }
}
