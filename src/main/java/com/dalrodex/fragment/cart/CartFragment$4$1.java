package com.dalrodex.fragment.cart;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class CartFragment$4$1 implements OnClickListener {
    final CartFragment$4 checkoutListener;

    CartFragment$4$1(CartFragment$4 checkoutListener) {
        this.checkoutListener = checkoutListener;
    }

    /**
     * Only the positive button continues to checkout; any other button leaves the user in the
     * cart.
     */
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                this.checkoutListener.fragment.checkout();
                return;
            default:
                return;
        }
    }
}
