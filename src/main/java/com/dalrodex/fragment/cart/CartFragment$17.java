/*
 * Error handler for a cart item request that can retry itself. It keeps the item, parameters, API
 * id and success listener so that, once the session is restored, the same cartItemRequest is sent
 * again. Other errors show their message when it is non-empty and then reload the cart; a login
 * requirement sends the user to the login page flagged for the payment flow.
 */
package com.dalrodex.fragment.cart;

import android.app.Activity;

import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.api.dalrodex.listener.LoginRequiredErrorListener;
import com.evvalio.activity.BaseActivity;
import com.evvalio.activity.LoginActivity;
import com.evvalio.model.CartItem;

import java.util.HashMap;

class CartFragment$17 extends LoginRequiredErrorListener {
    /**
     * These four fields keep the original call's arguments as given, so the retry repeats the same
     * request.
     */
    final int apiId;
    final CartItem item;
    final Listener onSuccess;
    final HashMap params;
    final CartFragment fragment;

    CartFragment$17(CartFragment fragment, Activity activity, boolean isErrorHandleByListener, CartItem cartItem, HashMap params, int apiId, Listener listener) {
        super(activity, isErrorHandleByListener);
        this.fragment = fragment;
        this.item = cartItem;
        this.params = params;
        this.apiId = apiId;
        this.onSuccess = listener;
    }

    public void onSessionRetrieved() {
        this.fragment.cartItemRequest(this.item, this.params, this.apiId, this.onSuccess);
    }

    public void onOtherErrorResponse(VolleyError error) {
        // A null error, a null message and an empty message all skip the alert; the cart reload
        // below runs in every case.
        if (!(error == null || error.getMessage() == null || error.getMessage().length() <= 0)) {
            this.fragment.mActivity.showAlertWindow(R.drawable.ic_alert_warning_24dp, error.getMessage(), null, null);
        }
        this.fragment.cartRequest();
    }

    /**
     * Opens login for the payment flow. The host activity must be a BaseActivity, or the cast
     * throws.
     */
    public void onLoginRequired() {
        ((BaseActivity) this.fragment.getActivity()).gotoLoginPage((BaseActivity) this.fragment.getActivity(), LoginActivity.FROM_PAYMENT_FLAG);
    }
}
