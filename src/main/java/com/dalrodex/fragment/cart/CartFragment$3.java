package com.dalrodex.fragment.cart;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalrodex.app.IntentHelper;
import com.evvalio.activity.LoginActivity;

class CartFragment$3 implements OnClickListener {
    final CartFragment this$0;

    CartFragment$3(CartFragment this$0) {
        this.this$0 = this$0;
    }

    /**
     * Opens LoginActivity through IntentHelper's home intent rather than a plain activity intent.
     */
    public void onClick(View v) {
        this.this$0.getActivity().startActivity(IntentHelper.createHomeIntent(this.this$0.getActivity(), LoginActivity.class));
    }
}
