/*
 * Error handler for the gift-note save. Both paths clear mGiftNoteReq first; after a restored
 * session the save is retried through AddAndUpdateGiftNote, and other errors just drop the pending
 * request.
 */
package com.dalrodex.fragment.cart;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;

class CartFragment$19 extends SessionExpiredErrorListener {
    final CartFragment fragment;

    CartFragment$19(CartFragment fragment, Activity activity, boolean isErrorHandleByListener) {
        super(activity, isErrorHandleByListener);
        this.fragment = fragment;
    }

    public void onSessionRetrieved() {
        this.fragment.mGiftNoteReq = null;
        this.fragment.AddAndUpdateGiftNote();
    }

    public void onOtherErrorResponse(VolleyError error) {
        this.fragment.mGiftNoteReq = null;
    }
}
