/*
 * Error handler for EditAddressFragment's country list request: once the session is retrieved, it
 * calls getCountryList again; any other error leads to no action.
 */
package com.dalrodex.fragment.account;

import com.android.volley.VolleyError;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;

class SessionRetryErrorListener extends SessionExpiredErrorListener{
    final EditAddressFragment fragment;
    
    SessionRetryErrorListener(EditAddressFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onSessionRetrieved() {
        fragment.getCountryList();
    }

    @Override
    public void onOtherErrorResponse(VolleyError error) {
    }

}
