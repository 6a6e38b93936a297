package com.dalrodex.fragment.cart;

import android.view.View;
import android.view.View.OnClickListener;

class CartFragment$7 implements OnClickListener {
    final CartFragment this$0;

    CartFragment$7(CartFragment this$0) {
        this.this$0 = this$0;
    }

    /**
     * The apply button takes the same path as the keyboard done action.
     */
    public void onClick(View v) {
        this.this$0.applyPromoCode();
    }
}
