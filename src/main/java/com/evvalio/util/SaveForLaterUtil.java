/*
 * Moves a product into the user's save-for-later list through a session API request and handles
 * the navigation around it. The product id and catalog id live in static fields, so setPdpId and
 * setCatalogId must be called before gotoPDP or saveForLater. Until then both are 0, and the last
 * values set stay in effect for every later call. If the server requires login, the user is sent
 * to the login page with the save-for-later return code. If the session is recovered instead, the
 * same request is sent again.
 */
package com.evvalio.util;

import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.CartButtonEnabledActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.LoginRequiredErrorListener;
import com.dalrodex.api.dalrodex.response.pdp.AddToCartResponse;
import com.dalrodex.app.CartData;
import com.dalrodex.app.UserManager;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.ProductUtil;
import com.dalrodex.util.SiteUtil;
import com.evvalio.activity.BaseActivity;
import com.evvalio.activity.LoginActivity;
import com.evvalio.activity.pdp.ProductDetailPageActivity;

import java.util.HashMap;

public class SaveForLaterUtil {

    /**
     * Product id that gotoPDP opens; one value is shared by all callers.
     */
    private static int pdpId;
    private static int catalogId;

    public static void gotoLogin(BaseActivity activity) {
        activity.gotoLoginPage(LoginActivity.SAVE_FOR_LAYTER_TO_PDP);
    }

    public static void gotoPDP(BaseActivity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ProductDetailPageActivity.class);
        intent.putExtra("PRODUCT_ID_EXTRA", pdpId);
        intent.putExtra("isSaveForLater", true);
        // With CLEAR_TOP, a product detail page already in the back stack is brought to the top
        // and the activities above it are removed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public static void saveForLater(final String sku, final String price, final int qty,
            final CartButtonEnabledActivity activity, final boolean isFromCart) {
        // A zero or negative quantity returns before any request is built, so no progress
        // dismissal or alert happens either.
        if(qty<=0){
            return;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("sku", sku);
        params.put("qty", String.valueOf(qty));
        // catalogId is read when the request is built, so a retry after session recovery uses
        // whatever value is current at that time.
        params.put("catalogId", catalogId);
        params.put("site", SiteUtil.getSiteParamBySiteIndex(activity.getCurrentSiteIndex()));
        RequestFactory.createAndExecuteSessionApiRequest(AddToCartResponse.class,
                R.string.api_cart_add_to_save_for_later_by_sku,
                params, new Response.Listener<AddToCartResponse>() {

                    @Override
                    public void onResponse(AddToCartResponse response) {
                        activity.dismissProgress();
                        // Action 0 is handled as success. The saved list is marked dirty and the
                        // cart count is refreshed; a call from the cart also reloads the drawer.
                        if (response.Action == 0) {
                            UserManager.getUser().getSaveForLaterList().setDirty();
                            activity.showAlertWindow(R.drawable.ic_alert_done_24dp,
                                    activity.getString(R.string.item_saved_for_later), null, null);

                            CartData.getCartQuantityFromApi();
                            if (isFromCart) {
                                activity.onAddToCartSuccess(true);
                            }

                            // The cast drops the fraction of the parsed price, so a price of 19.99
                            // is tracked as 19.
                            AppTracker.trackEvent(R.string.cart, R.string.save_for_later,
                                    sku,
                                    (long) ProductUtil.priceStringToDouble(price));
                        } else {
                            DialogUtil.showOneButtonAlert(activity,
                                    activity.getString(R.string.require_failed));
                        }
                    }
                }, new LoginRequiredErrorListener(activity, false) {

                    @Override
                    public void onLoginRequired() {
                        activity.dismissProgress();
                        activity.gotoLoginPage(activity, LoginActivity.SAVE_FOR_LAYTER_TO_PDP);
                    }

                    @Override
                    public void onSessionRetrieved() {
                        // Resends the request with the same arguments once the session has been
                        // restored.
                        SaveForLaterUtil.saveForLater(sku, price, qty, activity, isFromCart);
                    }

                    @Override
                    public void onOtherErrorResponse(VolleyError error) {
                        // An error is shown only for calls from the cart, and only when it carries
                        // a non-empty message. Other calls get no alert here.
                        if (isFromCart && error != null && error.getMessage() != null && error.getMessage().length() > 0){
                            activity.showAlertWindow(R.drawable.ic_alert_warning_24dp, error.getMessage(), null, null);
                        }
                    }
                }
        );
    }

    public static void setPdpId(int id) {
        pdpId = id;
    }

    public static void setCatalogId(int catalogId) {
        SaveForLaterUtil.catalogId = catalogId;
    }

}
