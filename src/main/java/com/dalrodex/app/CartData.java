package com.dalrodex.app;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.ApiParams;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.util.SiteUtil;
import com.evvalio.util.Util;

import java.util.HashMap;

/**
 * App-wide cart state: the number of items in the cart, which the toolbar badge shows. The badge
 * listens for the local broadcast "cart_quantity"; an int extra "quantity" carries the new count,
 * and without it the receiver reads getCartQuantity() when the broadcast arrives.
 */
public class CartData {
    public static final String ACTION_CART_QUANTITY = "cart_quantity";
    public static final String EXTRA_QUANTITY = "quantity";

    private static CartData mInstance;
    private final Context mContext;
    private int mCartQuantity;

    private CartData(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Lazy singleton. The first call also loads the count from the server, so the badge is right
     * for a returning visitor.
     */
    public static CartData getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CartData(context);
            getCartQuantityFromApi();
        }
        return mInstance;
    }

    public static int getCartQuantity() {
        return mInstance == null ? 0 : mInstance.mCartQuantity;
    }

    /**
     * The count never goes below 0; Util.parseInt gives -1 for a message that is not a number.
     */
    public static void setCartQuantity(Context context, int quantity) {
        mInstance.mCartQuantity = Math.max(quantity, 0);
        sendQuantityBroadCast(context);
    }

    public static void increaseCartQuantity(Context context) {
        setCartQuantity(context, mInstance.mCartQuantity + 1);
    }

    public static void decreaseCartQuantity(Context context) {
        setCartQuantity(context, mInstance.mCartQuantity - 1);
    }

    /**
     * Sent without the count, so each receiver reads the count as it stands when the broadcast
     * arrives.
     */
    public static void sendUpdateCartBroadCast(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_CART_QUANTITY));
    }

    private static void sendQuantityBroadCast(Context context) {
        Intent intent = new Intent(ACTION_CART_QUANTITY);
        intent.putExtra(EXTRA_QUANTITY, mInstance.mCartQuantity);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Asks the server for the cart's total quantity; its Message holds the count, as in the
     * add-to-cart reply. The count and the badge change when a count comes back.
     */
    public static void getCartQuantityFromApi() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(ApiParams.SITE, SiteUtil.getApplicationSiteParam());
        RequestFactory.createAndExecuteSessionApiRequest(ActionResponse.class, R.string.api_cart_total_quantity, params,
                new Listener<ActionResponse>() {
                    @Override
                    public void onResponse(ActionResponse response) {
                        int quantity = Util.parseInt(response.Message);
                        if (quantity >= 0) {
                            setCartQuantity(mInstance.mContext, quantity);
                        }
                    }
                }, new SessionExpiredErrorListener() {
                    @Override
                    public void onSessionRetrieved() {
                        getCartQuantityFromApi();
                    }

                    @Override
                    public void onOtherErrorResponse(VolleyError error) {
                        // The count stays as it was.
                    }
                });
    }
}
