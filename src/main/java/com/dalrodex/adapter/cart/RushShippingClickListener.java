/*
 * Opens the rush shipping options screen through a home intent with IS_REFRESH_DELIVERY_INFO set
 * to true. It holds no item, so CartAdapter shares one instance across all rows where rush
 * shipping is applied.
 */
package com.dalrodex.adapter.cart;

import android.content.Intent;
import android.view.View;

import com.dalrodex.activity.cart.RushShippingOptionActivity;
import com.dalrodex.app.IntentHelper;

class RushShippingClickListener implements View.OnClickListener {

    final CartAdapter cartAdapter;

    RushShippingClickListener(CartAdapter inCartAdapter) {
        cartAdapter = inCartAdapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = IntentHelper.createHomeIntent(cartAdapter.mContext, RushShippingOptionActivity.class);
        intent.putExtra("IS_REFRESH_DELIVERY_INFO", true);
        cartAdapter.mContext.startActivity(intent);
    }
}
