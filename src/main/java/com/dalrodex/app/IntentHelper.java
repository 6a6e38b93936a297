/*
 * Defines the extra keys that activities use to pass data to each other, and builds intents that
 * carry a site index under SITE_INDEX_EXTRA. createHomeScreenIntent resolves the home activity
 * class by name from a string resource and clears the back stack above it.
 */
package com.dalrodex.app;

import android.content.Context;
import android.content.Intent;

import com.dalrodex.R;
import com.dalrodex.util.SiteUtil;

public class IntentHelper {
    /**
     * Only the string value travels in the Intent; sender and receiver must use the same constant,
     * and changing a value breaks any code reading the old key.
     */
    public static final String PRODUCT_LIST_EXTRA =
        "PRODUCT_LIST_EXTRA";
    public static final String PRODUCT_ITEM_EXTRA =
        "PRODUCT_ITEM_EXTRA";
    public static final String PRODUCT_ID_EXTRA =
        "PRODUCT_ID_EXTRA";
    public static final String PRODUCT_SKU_EXTRA =
    		"PRODUCT_SKU_EXTRA";
    public static final String CATALOG_ID_EXTRA =
    		"CATALOG_ID_EXTRA";
    public static final String NAVIGATION_EXTRA =
        "NAVIGATION_EXTRA";
    public static final String ARGS_EXTRA =
    		"ARGS_EXTRA";
    public static final String HELPCENTER_EXTRA =
    		"HELPCENTER_EXTRA";
    public static final String FILTER_LIST_EXTRA =
        "FILTER_LIST_EXTRA";
    public static final String SORT_LIST_EXTRA =
        "SORT_LIST_EXTRA";
    public static final String SORT_FILTER_EXTRA =
        "SORT_FILTER_EXTRA";
    public static final String FORGOT_PASSWORD_EXTRA =
    		"FORGOT_PASSWORD_EXTRA";
    public static final String INT_ID_EXTRA =
    		"INT_ID_EXTRA";
    public static final String SITE_INDEX_EXTRA =
    		"SITE_INDEX_EXTRA";
    public static final String API_DATA_EXTRA =
            "API_DATA_EXTRA";
    public static final String GIFT_NOTE_EXTRA =
            "GIFT_NOTE_EXTRA";
    public static final String TITLE_EXTRA =
            "TITLE_EXTRA";
    public static final String HIDE_CONTACT_EXTRA =
            "HIDE_CONTACT_EXTRA";
    public static final String CREDIT_CARD_EXTRA =
            "CREDIT_CARD_EXTRA";
    public static final String BLOCK_SEARCH_OTHER_SITES_EXTRA =
            "BLOCK_SEARCH_OTHER_SITES_EXTRA";
    public static final String IS_BILLING_ADDRESS =
    		"IS_BILLING_ADDRESS";
    public static final String SHIPPING_OPTION_EXTRA =
    		"SHIPPING_OPTION_EXTRA";
    public static final String CART_ITEM_EXTRA =
        "CART_ITEM_EXTRA";
    public static final String BARCODE_STRING_EXTRA =
    		"BARCODE_STRING_EXTRA";
    public static final String PRODUCT_GIFT_CARD_TYPE_EXTRA =
    		"PRODUCT_GIFT_CARD_TYPE_EXTRA";
    public static final String IS_REFRESH_DELIVERY_INFO =
    		"IS_REFRESH_DELIVERY_INFO";
    /**
     * The stored key is "isPDP", not the constant's name; GC_SWATCH_ID and ORDER_ID_EXTRA likewise
     * use "SWATCH_ID" and "orderId".
     */
    public static final String IS_SAVE_FOR_LATER_EXTRA =
            "isPDP";
    public static final String IS_ORDER_REVIEW =
    		"IS_ORDER_REVIEW";
    public static final String GC_SWATCH_ID =
    		"SWATCH_ID";
    public static final String ORDER_ID_EXTRA =
    		"orderId";
    public static final String HELP_CENTER_HREF =
    		"HELP_CENTER_HREF";
    public static final String HELP_CENTER_ALIAS =
    		"HELP_CENTER_ALIAS";
    public static final String IS_E_GIFT_CARD_EXTRA =
    		"IS_E_GIFT_CARD_EXTRA";

    /**
     * Targets the site the app itself belongs to, as reported by SiteUtil.getApplicationSiteIndex.
     */
    public static Intent createHomeIntent(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(SITE_INDEX_EXTRA, SiteUtil.getApplicationSiteIndex());
        return intent;
    }

    /**
     * Same as createHomeIntent but with a caller-chosen site index instead of the app's own.
     */
    public static Intent createCrossSiteintent(Context context, Class<?> cls, int siteIndex) {
    	Intent intent= new Intent(context, cls);
        intent.putExtra(SITE_INDEX_EXTRA, siteIndex);
        return intent;
    }

    public static Intent createHomeScreenIntent(Context context) {
        Class<?> cls;
        try {
            // The resource must hold a fully qualified class name; a missing resource or unknown
            // class is caught and falls back to the caller's own class, so this lookup never
            // throws.
            cls = Class.forName(context.getResources().getString(R.string.home_page));
        } catch (Exception e) {
            cls = context.getClass();
        }
        Intent intent = createHomeIntent(context, cls);
        // setFlags replaces any flags already on the intent; CLEAR_TOP closes activities above an
        // existing instance of the target in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
