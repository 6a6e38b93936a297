/*
 * Handles a successful return-label response by hiding the progress indicator. When the response
 * carries a label screen path, it opens the label viewer with the full URL.
 */
package com.dalrodex.fragment.returns;

import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Response;
import com.dalrodex.activity.orders.ReturnsViewPrintLableActivity;
import com.dalrodex.api.dalrodex.response.orders.ReturnLabelResponse;
import com.evvalio.activity.BaseActivity;

class ReturnLabelResponseListener implements Response.Listener<ReturnLabelResponse> {
    final ReturnsActionFragment fragment;
    ReturnLabelResponseListener(ReturnsActionFragment fragment) {this.fragment = fragment;}

    @Override
    public void onResponse(ReturnLabelResponse response) {
        ((BaseActivity)fragment.getActivity()).dismissProgress();
        // A null or empty path leaves the screen as it is, with progress already dismissed.
        if (!(TextUtils.isEmpty(response.ReturnLableScreenUrl))) {
            Intent returnIntent = new Intent(fragment.getActivity(),ReturnsViewPrintLableActivity.class);
            // The fragment keeps only the path, without the domain.
            fragment.mUrl = response.ReturnLableScreenUrl;
            // The full URL is the domain string followed directly by the path; no separator is
            // added here.
            String returnUrl = response.FatSiteDomain + response.ReturnLableScreenUrl;
            returnIntent.putExtra("url", returnUrl);
            // This is started from the activity, so the result with code 6300 goes to the
            // activity's onActivityResult rather than to this fragment.
            fragment.getActivity().startActivityForResult(returnIntent,6300);
        }
    }
}
