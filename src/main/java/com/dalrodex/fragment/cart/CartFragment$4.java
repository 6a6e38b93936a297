/*
 * Checkout button handler. Checkout starts at once when there is no adapter, the adapter is empty
 * or the cart response has IsPlusOneItemHopup false; otherwise a two-button VIP alert comes first
 * and CartFragment$4$1 goes on only for the positive button.
 */
package com.dalrodex.fragment.cart;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalrodex.R;
import com.evvalio.util.DialogUtil;

class CartFragment$4 implements OnClickListener {
    final CartFragment fragment;

    CartFragment$4(CartFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        // mCartResponse is read only after both adapter checks pass.
        if (this.fragment.cartAdapter == null || this.fragment.cartAdapter.isEmpty() || !this.fragment.mCartResponse.IsPlusOneItemHopup) {
            this.fragment.checkout();
            return;
        }
        CartFragment$4$1 clickListener = new CartFragment$4$1(this);
        DialogUtil.showTwoButtonAlert(this.fragment.getActivity(), this.fragment.getString(R.string.vip_alert_title), this.fragment.getString(R.string.vip_alert_message), clickListener, this.fragment.getString(R.string.vip_alert_left_note), clickListener, this.fragment.getString(R.string.vip_alert_right_note));
    }
}
