package com.dalrodex.fragment.cart;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class CartFragment$4$1 implements OnClickListener {
    final CartFragment$4 this$1;

    CartFragment$4$1(CartFragment$4 this$1) {
        this.this$1 = this$1;
    }

    /**
     * Only the positive button (-1) continues to checkout; any other button leaves the user in the
     * cart.
     */
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (which) {
            case -1: // positive button
                this.this$1.this$0.checkout();
                return;
            default:
                return;
        }
    }
}
