/*
 * Handles failures of the return-label request, hiding the progress indicator in both cases. Once
 * a session has been recovered, it sends the request again through the fragment. Any other error
 * shows its message in a one-button alert.
 */
package com.dalrodex.fragment.returns;

import com.android.volley.VolleyError;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;
import com.evvalio.activity.BaseActivity;
import com.evvalio.util.DialogUtil;

class ReturnLabelErrorListener extends SessionExpiredErrorListener {
    final ReturnsActionFragment fragment;
    ReturnLabelErrorListener(ReturnsActionFragment fragment) {this.fragment = fragment;}

    @Override
    public void onSessionRetrieved() {
        ((BaseActivity)fragment.getActivity()).dismissProgress();
        fragment.showReturnLabelRequest();
    }

    @Override
    public void onOtherErrorResponse(VolleyError error) {
        ((BaseActivity)fragment.getActivity()).dismissProgress();
        DialogUtil.showOneButtonAlert(fragment.getActivity(), error.getMessage());
    }

}
