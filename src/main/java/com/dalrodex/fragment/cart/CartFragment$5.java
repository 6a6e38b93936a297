package com.dalrodex.fragment.cart;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.evvalio.activity.HelpCenterActivity;

class CartFragment$5 implements OnClickListener {
    final CartFragment this$0;

    CartFragment$5(CartFragment this$0) {
        this.this$0 = this$0;
    }

    /**
     * The help center receives the fixed value 219 under INT_ID_EXTRA, the key it reads.
     */
    public void onClick(View v) {
        Intent intent = new Intent(this.this$0.getActivity(), HelpCenterActivity.class);
        intent.putExtra("INT_ID_EXTRA", 219);
        this.this$0.startActivity(intent);
    }
}
