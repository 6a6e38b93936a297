/*
 * Routes the country list reply to EditAddressFragment: a FAIL with a message shows that message
 * in a one-button alert, and anything else hands CountryList to initSpinnerAndAction.
 */
package com.dalrodex.fragment.account;

import android.text.TextUtils;

import com.android.volley.Response;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.api.dalrodex.response.CountryListResponse;
import com.evvalio.util.DialogUtil;

class CountryListResponseListener implements Response.Listener<CountryListResponse>{
    final EditAddressFragment fragment;
    
    CountryListResponseListener(EditAddressFragment fragment){
        this.fragment = fragment;
    }
    
    public void onResponse(CountryListResponse response) {
        // A FAIL with an empty Message falls through to the else branch and still passes
        // CountryList on.
        if (response.Action == ActionResponse.FAIL
         && !TextUtils.isEmpty(response.Message)) {
            DialogUtil.showOneButtonAlert(fragment.getActivity(), response.Message);
        }
        else {
            fragment.initSpinnerAndAction(response.CountryList);
        }
    }
}
