/*
 * Click handler that only closes the host activity's right drawer layout.
 */
package com.dalrodex.fragment.cart;

import android.view.View;
import android.view.View.OnClickListener;

class CartFragment$2 implements OnClickListener {
    final CartFragment fragment;

    CartFragment$2(CartFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.mActivity.closeRightDrawerLayout();
    }
}
