/*
 * Handles replies to promo apply and delete requests. It first enables the view and hides the
 * progress, then acts only if the activity judges the response a success. A successful delete
 * stores the removed code and refreshes the review. A successful apply drops any matching deleted
 * code and shows an alert; closing that alert refreshes the review through
 * ApplyPromoDismissListener.
 */
package com.evvalio.util;

import android.view.View;

import com.android.volley.Response;
import com.dalrodex.R;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.evvalio.activity.cart.ReviewOrderActivity;

class PromoCodeResponseListener implements Response.Listener<ActionResponse> {
    final CartUtil cartUtil;
    final View view;
    /**
     * Package-private so ApplyPromoDismissListener can reach the activity.
     */
    final ReviewOrderActivity act;
    final boolean isDelete;

    PromoCodeResponseListener(final  CartUtil cartUtil, View view, ReviewOrderActivity act, boolean delete) {
        this.cartUtil = cartUtil;
        this.view = view;
        this.act = act;
        isDelete = delete;
    }


    @Override
    public void onResponse(ActionResponse response) {
        if (view != null) {
            view.setEnabled(true);
        }
        act.dismissProgress();
        // If the response is not a success, nothing happens after the view and progress are
        // restored.
        if (act.isActionResponseSuccess(response)) {
            act.setIsAddOrRemovePromotion(true);
            if (isDelete) {
                cartUtil.addPromoItem();
                act.reviewRequest();
            } else {
                cartUtil.removePromoItem();
                DialogUtil.showOneButtonAlert(act,
                        act.getResources().getString(R.string.add_code_success))
                        .setOnDismissListener(new ApplyPromoDismissListener(this));
            }

        }

    }
}
