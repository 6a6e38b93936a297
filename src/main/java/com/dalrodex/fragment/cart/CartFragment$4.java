package com.dalrodex.fragment.cart;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalrodex.R;
import com.evvalio.util.DialogUtil;

class CartFragment$4 implements OnClickListener {
    final CartFragment this$0;

    CartFragment$4(CartFragment this$0) {
        this.this$0 = this$0;
    }

    /**
     * Checkout proceeds at once when there is no adapter, the cart is empty, or IsPlusOneItemHopup
     * is false. mCartResponse must be non-null whenever the adapter has items.
     */
    public void onClick(View v) {
        if (this.this$0.cartAdapter == null || this.this$0.cartAdapter.isEmpty() || !this.this$0.mCartResponse.IsPlusOneItemHopup) {
            this.this$0.checkout();
            return;
        }
        // One listener serves both dialog buttons and tells them apart by which.
        CartFragment$4$1 clickListener = new CartFragment$4$1(this);
        DialogUtil.showTwoButtonAlert(this.this$0.getActivity(), this.this$0.getString(R.string.vip_alert_title), this.this$0.getString(R.string.vip_alert_message), clickListener, this.this$0.getString(R.string.vip_alert_left_note), clickListener, this.this$0.getString(R.string.vip_alert_right_note));
    }
}
