/*
 * Click handler that opens the help center on the rush-shipping topic. The intent is built with
 * the fragment's activity as context and started through the fragment itself.
 */
package com.dalrodex.fragment.cart;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.dalrodex.api.marquis.response.helpcenter.Topic;
import com.evvalio.activity.HelpCenterActivity;

class CartFragment$5 implements OnClickListener {
    final CartFragment fragment;

    CartFragment$5(CartFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The help center receives the rush-shipping topic under INT_ID_EXTRA, the key it reads.
     */
    public void onClick(View v) {
        Intent intent = new Intent(this.fragment.getActivity(), HelpCenterActivity.class);
        intent.putExtra("INT_ID_EXTRA", Topic.RUSH_SHIPPING_TOPIC_ID);
        this.fragment.startActivity(intent);
    }
}
