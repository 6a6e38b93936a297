package com.dalrodex.fragment.cart;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;

class CartFragment$19 extends SessionExpiredErrorListener {
    final CartFragment this$0;

    CartFragment$19(CartFragment this$0, Activity activity, boolean flag) {
        super(activity, flag);
        this.this$0 = this$0;
    }

    /**
     * mGiftNoteReq is cleared on both paths, as in the success handler; after the session is
     * restored the note is sent again.
     */
    public void onSessionRetrieved() {
        this.this$0.mGiftNoteReq = null;
        this.this$0.AddAndUpdateGiftNote();
    }

    public void onOtherErrorResponse(VolleyError error) {
        this.this$0.mGiftNoteReq = null;
    }
}
