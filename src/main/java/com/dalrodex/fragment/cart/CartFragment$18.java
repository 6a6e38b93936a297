/*
 * Gift-note save callback: it clears the pending mGiftNoteReq reference, then, if the fragment is
 * visible, runs the current note text through afterTextChanged again.
 */
package com.dalrodex.fragment.cart;

import com.android.volley.Response.Listener;
import com.dalrodex.api.dalrodex.response.ActionResponse;

class CartFragment$18 implements Listener<ActionResponse> {
    final CartFragment fragment;

    CartFragment$18(CartFragment fragment) {
        this.fragment = fragment;
    }

    public void onResponse(ActionResponse response) {
        this.fragment.mGiftNoteReq = null;
        if (this.fragment.isVisible()) {
            this.fragment.afterTextChanged(this.fragment.giftnoteEdit.getText());
        }
    }
}
