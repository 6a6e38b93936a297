package com.dalrodex.fragment.cart;

import android.view.View;
import android.view.View.OnClickListener;

class CartFragment$13$1 implements OnClickListener {
    final CartFragment$13 this$1;

    CartFragment$13$1(CartFragment$13 this$1) {
        this.this$1 = this$1;
    }

    /**
     * Undo is requested only when a cart response is held. The button is then disabled so it
     * cannot fire twice.
     */
    public void onClick(View v) {
        this.this$1.this$0.mActivity.dismissPopup();
        if (this.this$1.this$0.lastResponse != null) {
            this.this$1.this$0.undoItemRequest();
        }
        v.setClickable(false);
    }
}
