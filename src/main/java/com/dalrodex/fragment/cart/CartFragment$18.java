package com.dalrodex.fragment.cart;

import com.android.volley.Response.Listener;
import com.dalrodex.api.dalrodex.response.ActionResponse;

class CartFragment$18 implements Listener<ActionResponse> {
    final CartFragment this$0;

    CartFragment$18(CartFragment this$0) {
        this.this$0 = this$0;
    }

    /**
     * Clearing mGiftNoteReq marks the gift-note request as finished. While visible, the current
     * text is then run through afterTextChanged again.
     */
    public void onResponse(ActionResponse response) {
        this.this$0.mGiftNoteReq = null;
        if (this.this$0.isVisible()) {
            this.this$0.afterTextChanged(this.this$0.giftnoteEdit.getText());
        }
    }
}
