package com.dalrodex.fragment.cart;

import android.view.View;
import android.view.View.OnClickListener;

class CartFragment$2 implements OnClickListener {
    final CartFragment this$0;

    CartFragment$2(CartFragment this$0) {
        this.this$0 = this$0;
    }

    /**
     * Any tap simply closes the activity's right drawer.
     */
    public void onClick(View v) {
        this.this$0.mActivity.closeRightDrawerLayout();
    }
}
