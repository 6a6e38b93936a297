/*
 * Maps an incoming URI to an Intent. The host selects a site. An unknown non-empty host is opened
 * in the browser and yields null; an empty host means the app's own site. The first path segment,
 * compared case-insensitively, chooses the screen and its extras. The LP, PLP and webUrl links
 * navigate at once through CMSUtil and produce no intent. Any exception is logged and turned into
 * null. When a launcher call ends without an intent, the home screen is returned instead.
 * parseWebviewLink opens the mail chooser for mailto and otherwise parses without that fallback.
 */
package com.dalrodex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dalrodex.activity.account.AddressListActivity;
import com.dalrodex.activity.account.CreditCardListActivity;
import com.dalrodex.activity.orders.OrderDetailActivity;
import com.dalrodex.app.IntentHelper;
import com.dalrodex.tracking.AppLogger;
import com.evvalio.activity.EasyReorderActivity;
import com.evvalio.activity.MyAccountActivity;
import com.evvalio.activity.cart.OrderHistoryActivity;
import com.evvalio.activity.pdp.ProductDetailPageActivity;
import com.evvalio.babyregistry.activity.BabyRegistryMainActivity;
import com.evvalio.crosssite.activity.ShopHomeActivity;
import com.evvalio.util.CMSUtil;
import com.evvalio.util.Util;

import java.util.List;

public class DeepLinkUtil {

    /**
     * Path-segment names for the first segment. WEB_URL also serves as the query parameter name
     * read for that link.
     */
    protected static final String WEB_URL = "webUrl";
    protected static final String HOME_LINK = "home";
    protected static final String MY_ACCOUNT_LINK = "MyAccount";
    protected static final String ADDRESS_BOOK_LINK = "AddrBook";
    protected static final String CREDIT_CARD_LINK = "CreditCard";
    protected static final String EASY_REORDER_LINK = "EasyReorder";
    protected static final String SAVED_FOR_LATER_LINK = "SavedForLater";
    protected static final String ORDER_HISTORY_LINK = "OrderHistory";
    protected static final String VIEW_ORDER_LINK = "Order";
    protected static final String PDP_LINK = "PDP";
    protected static final String LANDING_PAGE_LINK = "LP";
    protected static final String PRODUCT_LIST_PAGE_LINK = "PLP";
    protected static final String MAIL_LINK = "mailto";
    /**
     * Query parameter names read for the order, product and CMS links.
     */
    protected static final String ENCRYPTED_ORDER_ID_PARAM = "encryptedOrderId";
    protected static final String PRODUCT_ID_PARAM = "pid";
    protected static final String PAGE_URL_PARAM = "pageurl";
    protected static final String URL_PARAM = "url";

    //for Diapers
    protected static final String BABY_REGISTRY = "baby-registry";

    public static Intent parseDeepLink(Uri uri, Context context, boolean isLauncher) {
        Intent returnIntent = null;
        try {
            int siteIndex = SiteUtil.getSiteIndexByName(uri.getHost());
            if (siteIndex == SiteUtil.SITE_NOT_FOUND) {
                if (TextUtils.isEmpty(uri.getHost())) {
                    // A URI with no host is treated as a link to the application's own site.
                    siteIndex = SiteUtil.getApplicationSiteIndex();
                } else {
                    // Returns straight away, so the launcher fallback below is skipped even when
                    // isLauncher is true.
                    Util.loadDataWithBrowser(context, uri);
                    return null;
                }
            }
            List<String> paths = uri.getPathSegments();
            // With no path segments no intent is built, and only the launcher fallback can supply
            // one.
            if (paths != null && paths.size() > 0) {
                String path = paths.get(0);
                if (HOME_LINK.equalsIgnoreCase(path)) {
                    // "home" opens the main home screen for the app's own site and a cross-site
                    // shop home for any other site index.
                    if (siteIndex == SiteUtil.getApplicationSiteIndex()) {
                        returnIntent = IntentHelper.createHomeScreenIntent(context);
                    } else {
                        returnIntent = IntentHelper.createCrossSiteintent(context, ShopHomeActivity.class, siteIndex);
                    }
                } else if (MY_ACCOUNT_LINK.equalsIgnoreCase(path)) {
                    returnIntent = IntentHelper.createHomeIntent(context, MyAccountActivity.class);
                } else if (ADDRESS_BOOK_LINK.equalsIgnoreCase(path)) {
                    returnIntent = IntentHelper.createHomeIntent(context, AddressListActivity.class);
                } else if (CREDIT_CARD_LINK.equalsIgnoreCase(path)) {
                    returnIntent = IntentHelper.createHomeIntent(context, CreditCardListActivity.class);
                } else if (EASY_REORDER_LINK.equalsIgnoreCase(path)) {
                    returnIntent = IntentHelper.createHomeIntent(context, EasyReorderActivity.class);
                } else if (SAVED_FOR_LATER_LINK.equalsIgnoreCase(path)) {
                    // Saved-for-later reuses the easy-reorder screen and sets the "isPDP" extra.
                    returnIntent = IntentHelper.createHomeIntent(context, EasyReorderActivity.class);
                    returnIntent.putExtra("isPDP", true);
                } else if (ORDER_HISTORY_LINK.equalsIgnoreCase(path)) {
                    returnIntent = IntentHelper.createHomeIntent(context, OrderHistoryActivity.class);
                } else if (VIEW_ORDER_LINK.equalsIgnoreCase(path)) {
                    returnIntent = IntentHelper.createHomeIntent(context, OrderDetailActivity.class);
                    // A missing encryptedOrderId parameter puts a null "orderId" extra.
                    returnIntent.putExtra("orderId",
                            uri.getQueryParameter(ENCRYPTED_ORDER_ID_PARAM));
                } else if (PDP_LINK.equalsIgnoreCase(path)) {
                    returnIntent = IntentHelper.createCrossSiteintent(context, ProductDetailPageActivity.class,
                            siteIndex);
                    // A missing or non-numeric pid makes parseInt throw NumberFormatException. The
                    // catch below then nulls the intent, and the home fallback applies only for
                    // launcher calls.
                    returnIntent.putExtra("PRODUCT_ID_EXTRA",
                            Integer.parseInt(uri.getQueryParameter(PRODUCT_ID_PARAM)));
                } else if (LANDING_PAGE_LINK.equalsIgnoreCase(path)) {
                    // The cast throws if the context is not an Activity, which the catch below
                    // handles. Clearing isLauncher stops the home fallback, because navigation has
                    // already started.
                    CMSUtil.switchScreenToTurn(uri.getQueryParameter(PAGE_URL_PARAM), (Activity) context, siteIndex);
                    isLauncher = false;
                } else if (PRODUCT_LIST_PAGE_LINK.equalsIgnoreCase(path)) {
                    CMSUtil.switchScreenToTurn(uri.getQueryParameter(URL_PARAM), (Activity) context, siteIndex);
                    isLauncher = false;
                } else if (BABY_REGISTRY.equalsIgnoreCase(path)) {
                    // The baby registry link yields an intent only in the diapers app; elsewhere
                    // the result stays null.
                    if (SiteUtil.isDiapersApp()) {
                        //only for diapers
                        returnIntent = IntentHelper.createHomeIntent(context, BabyRegistryMainActivity.class);
                    }
                } else if (WEB_URL.equalsIgnoreCase(path)) {
                    CMSUtil.switchScreenToTurn(uri.getQueryParameter(WEB_URL), (Activity) context, siteIndex);
                    isLauncher = false;
                }
            }
        } catch (Exception ex) {
            // Any failure, whether parsing, casting or building an intent, is logged and leaves no
            // intent.
            AppLogger.logException(ex);
            returnIntent = null;
        }

        // Launcher fallback: e.g. an unmatched first segment with isLauncher true returns the home
        // screen intent.
        if (null == returnIntent && isLauncher) {
            returnIntent = IntentHelper.createHomeScreenIntent(context);
        }
        return returnIntent;
    }

    public static Intent parseWebviewLink(Uri uri, Context context) {
        Intent intent = null;
        String scheme = uri.getScheme();
        if (MAIL_LINK.equalsIgnoreCase(scheme)) {
            // Opens the customer-care mail chooser; the mailto URI's address and fields are not
            // read, and null is returned.
            MailUtil.createMailChooser(context);
        } else {
            // isLauncher is false, so unmatched links inside a web view return null instead of the
            // home screen.
            intent = parseDeepLink(uri, context, false);
        }
        return intent;
    }
}
