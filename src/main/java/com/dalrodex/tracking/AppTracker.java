/*
 * Sends the app's analytics and marketing events to Google Analytics, Facebook app events, AdWords
 * conversion tracking and Amazon through one lazily created instance that holds the application
 * context, the Google Analytics tracker and the Facebook logger. Every track method except
 * trackAppDeactivation reads that shared instance, so getInstance must run before them; otherwise
 * the null dereference is logged where the call sits inside a try block and thrown to the caller
 * where it does not. A campaign URL, empty until setCampaign is called, is attached to every
 * Google Analytics hit built here. Many reporting steps have their own try block, so one SDK
 * failing does not stop the others, and each failure is passed to AppLogger.logException.
 */
package com.dalrodex.tracking;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.amazon.device.ads.AmazonOOAdRegistration;
import com.amazon.device.ads.AmazonOOAppEvent;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.ads.conversiontracking.AdWordsAutomatedUsageReporter;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.dalrodex.R;
import com.dalrodex.api.dalrodex.response.orders.OrderDetailItemGroup;
import com.dalrodex.api.dalrodex.response.orders.OrderDetailResponse;
import com.dalrodex.api.dalrodex.response.orders.OrderItem;
import com.dalrodex.api.dalrodex.response.pdp.ProductDetailResponse;
import com.dalrodex.api.dalrodex.response.pdp.ProductItem;
import com.dalrodex.util.ProductUtil;
import com.dalrodex.util.SiteUtil;
import com.evvalio.model.CartItem;
import com.evvalio.model.MyListItem;

import java.util.Locale;

public class AppTracker {
    /**
     * Event value passed by trackRegistration, so that hit carries 0.
     */
    public static final long VALUE = 0;

    /**
     * Screen name put on the tracker before the purchase hit; it stays set for later hits until
     * trackScreen sets another.
     */
    protected static final String GOOGLE_ANALYTICS_TRANSACTION = "transaction";
    /**
     * Currency code put in the Facebook add-to-cart and purchase parameter bundles.
     */
    protected static final String CURRENCY = "USD";

    /**
     * Set once by getInstance and never cleared; the static methods read their context, tracker
     * and logger from it.
     */
    private static AppTracker instance;

    protected final Context appContext;
    protected final Tracker googleAnalytics;
    protected final AppEventsLogger facebookLogger;
    /**
     * Campaign URL applied to each Google Analytics hit; it starts empty and is replaced by
     * setCampaign.
     */
    protected String mCampaignUrl;

    private AppTracker(Context context) {
        appContext = context;

        // Retrieve a reference to the global tracker.
        googleAnalytics = GoogleAnalytics.getInstance(appContext).newTracker(
                appContext.getString(R.string.ga_trackingId));
        // Lets Google Analytics also report uncaught exceptions through this tracker, besides the
        // hits sent explicitly.
        googleAnalytics.enableExceptionReporting(true);

        // Init the facebook sdk.
        FacebookSdk.sdkInitialize(appContext);

        // Setup the facebook logger.
        facebookLogger = AppEventsLogger.newLogger(appContext, appContext.getString(R.string.facebook_app_id), null);

        // Setup automated usage reporting for AdWords
        AdWordsAutomatedUsageReporter.enableAutomatedUsageReporting(
                appContext,
                appContext.getString(R.string.adwords_conversion_id));

        mCampaignUrl = "";
    }

    /**
     * Creates the instance on the first call and keeps that call's context; later calls return the
     * same instance and ignore their argument.
     */
    public static AppTracker getInstance(final Context context) {
        if (instance == null) {
            instance = new AppTracker(context);
        }

        return instance;
    }

    /**
     * The two reports sit in separate try blocks, so a Facebook failure still lets the AdWords
     * launch report run; the AdWords block reads the shared instance and so needs getInstance to
     * have run.
     */
    public static void trackAppActivation(final Activity activity) {
        // Declare the app as active for the Facebook logger.
        try {
            AppEventsLogger.activateApp(activity, activity.getString(R.string.facebook_app_id));
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        // Report app activation to AdWords.
        try {
            // Launch is reported with value "0" and false as the last argument, the same as
            // registration and unlike the purchase report.
            AdWordsConversionReporter.reportWithConversionId(
                    instance.appContext,
                    instance.appContext.getString(R.string.adwords_conversion_id),
                    instance.appContext.getString(R.string.adwords_app_launch_id),
                    "0",
                    false);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    public static void trackAppDeactivation(final Activity activity) {
        // Declare the app as inactive for the Facebook logger.
        try {
            AppEventsLogger.deactivateApp(activity, activity.getString(R.string.facebook_app_id));
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Resolves the string resource id to a screen name, then sends it as the String overload does.
     */
    public static void trackScreen(int screenId) {
        trackScreen(instance.appContext.getString(screenId));
    }

    public static void trackScreen(String screenName) {
        AppLogger.log("GA Screen: " + screenName);

        // The screen name is set on the tracker itself, so it also applies to hits sent after this
        // one until it is changed.
        instance.googleAnalytics.setScreenName(screenName);

        HitBuilders.AppViewBuilder screenViewBuilder = new HitBuilders.AppViewBuilder()
                .setCampaignParamsFromUrl(instance.mCampaignUrl);

        instance.googleAnalytics.send(screenViewBuilder.build());
    }

    /**
     * Category, action and label resource ids are each resolved to strings through the app context
     * before the hit is built.
     */
    public static void trackEvent(int category, int action, int label, long value) {
        trackEvent(category, action, instance.appContext.getString(label), value);
    }

    /**
     * The label is passed through as given, so trackPurchase can pass an order id and
     * trackRegistration passes null.
     */
    public static void trackEvent(int category, int action, String label, long value) {
        trackEvent(instance.appContext.getString(category), instance.appContext.getString(action), label, value);
    }

    /**
     * Writes a summary of the hit to AppLogger.log before sending it; there is no try block here,
     * so failures reach the caller.
     */
    protected static void trackEvent(String category, String action, String label, long value) {
        String format = "GA Track Category: %s, Action: %s, Label: %s, Value: %d";
        String msg = String.format(format, category, action, label, value);
        AppLogger.log(msg);

        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setValue(value)
                .setCampaignParamsFromUrl(instance.mCampaignUrl);

        instance.googleAnalytics.send(builder.build());
    }

    /**
     * Reports an add-to-cart from a list item to Facebook, with RegularPrice as the value, and to
     * Google Analytics as a product add action; both share one try block, so a Facebook failure
     * skips the Google Analytics hit.
     */
    public static void trackEasyReorderAddToCart(final MyListItem item) {
        try {
            Bundle params = buildAddToCartBundle(
                    SiteUtil.getSiteNameByCatalogId(item.CatalogId),
                    item.getSku());

            instance.facebookLogger.logEvent(
                    AppEventsConstants.EVENT_NAME_ADDED_TO_CART,
                    item.RegularPrice,
                    params);

            Product product = new Product()
                    .setId(String.valueOf(item.ProductId))
                    .setName(item.ProductName)
                    .setBrand(item.Brand)
                    .setVariant(item.Sku)
                    .setPrice(item.RegularPrice);

            HitBuilders.ScreenViewBuilder hitBuilder = new HitBuilders.ScreenViewBuilder()
                    .addProduct(product)
                    .setProductAction(new ProductAction(ProductAction.ACTION_ADD))
                    .setCampaignParamsFromUrl(instance.mCampaignUrl);

            instance.googleAnalytics.send(hitBuilder.build());
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Same two reports as the list-item version, but the site name comes from siteIndex and the
     * product is built by buildProduct, so Facebook gets RegularPrice while Google Analytics gets
     * the price parsed from the item's Price string.
     */
    public static void trackPDPAddToCart(ProductDetailResponse.ProductDetail response, ProductItem currentItem,
            final int siteIndex) {
        try {
            Bundle params = buildAddToCartBundle(
                    SiteUtil.getSiteNameBySiteIndex(siteIndex),
                    currentItem.SKU);

            instance.facebookLogger.logEvent(
                    AppEventsConstants.EVENT_NAME_ADDED_TO_CART,
                    currentItem.RegularPrice,
                    params);

            HitBuilders.ScreenViewBuilder hitBuilder = new HitBuilders.ScreenViewBuilder()
                    .addProduct(buildProduct(response, currentItem))
                    .setProductAction(new ProductAction(ProductAction.ACTION_ADD))
                    .setCampaignParamsFromUrl(instance.mCampaignUrl);

            instance.googleAnalytics.send(hitBuilder.build());
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Sends only a Google Analytics remove action and has no try block, so any exception,
     * including one from a missing instance, reaches the caller.
     */
    public static void trackRemoveFromCart(final CartItem item) {
        Product product = new Product()
                .setId(String.valueOf(item.ProductId))
                .setName(item.Name)
                .setCategory(item.CatalogCode)
                .setVariant(item.SKU)
                .setPrice(item.Price);

        HitBuilders.ScreenViewBuilder hitBuilder = new HitBuilders.ScreenViewBuilder()
                .addProduct(product)
                .setProductAction(new ProductAction(ProductAction.ACTION_REMOVE))
                .setCampaignParamsFromUrl(instance.mCampaignUrl);

        instance.googleAnalytics.send(hitBuilder.build());
    }

    /**
     * Records a product detail view in Google Analytics only.
     */
    public static void trackViewedProduct(
            final ProductDetailResponse.ProductDetail response,
            final ProductItem currentItem) {
        try {
            HitBuilders.ScreenViewBuilder hitBuilder = new HitBuilders.ScreenViewBuilder()
                    .addProduct(buildProduct(response, currentItem))
                    .setProductAction(new ProductAction(ProductAction.ACTION_DETAIL))
                    .setCampaignParamsFromUrl(instance.mCampaignUrl);

            instance.googleAnalytics.send(hitBuilder.build());
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Takes the product id, name, brand and category from the detail response and the SKU and
     * price from the chosen item; the price is parsed from the item's Price string by
     * ProductUtil.priceStringToDouble.
     */
    protected static Product buildProduct(
            final ProductDetailResponse.ProductDetail response,
            final ProductItem currentItem) {
        return new Product()
                .setId(String.valueOf(response.ProductId))
                .setName(response.ProductName)
                .setBrand(response.BrandName)
                .setCategory(response.SubCatalogCode)
                .setVariant(currentItem.SKU)
                .setPrice(ProductUtil.priceStringToDouble(currentItem.Price));
    }

    /**
     * Reports a completed order five ways: a Google Analytics event, a Google Analytics purchase
     * hit listing every ordered line, a Facebook purchase, an AdWords conversion and an Amazon
     * purchase event. The first event and the order id prefix run outside any try block, so an
     * exception there stops all later reports. The cast to long drops any fraction of TotalAmount
     * in the event value.
     */
    public static void trackPurchase(final OrderDetailResponse response) {
        // Log with Analytics.
        trackEvent(
                R.string.event_category_order,
                R.string.event_action_complete_order,
                response.OrderId,
                (long)response.TotalAmount);

        // Log with Google Analytics.
        int totalItems = 0;
        // The same prefixed id goes to Google Analytics and Facebook, e.g. prefix "MXA-" and order
        // id 123 give "MXA-123".
        String transactionOrderId = getOrderIdPrefix() + response.OrderId;
        try {
            HitBuilders.ScreenViewBuilder hitBuilder = new HitBuilders.ScreenViewBuilder();
            for (OrderDetailItemGroup itemGroup : response.ItemGroups) {
                for (OrderItem orderItem : itemGroup.Items) {
                    // Counts order lines, not units: groups holding 3 and 1 lines give 4 whatever
                    // each Quantity is. The counter is declared outside the try so the Facebook
                    // block can read it, and it is partial if the loop threw.
                    totalItems++;

                    Product product = new Product()
                            .setId(String.valueOf(orderItem.ProductId))
                            .setName(orderItem.Name)
                            .setCategory(orderItem.CategoryName)
                            .setBrand(orderItem.Brand)
                            .setVariant(orderItem.SKU)
                            .setPrice(orderItem.Price)
                            .setCouponCode(orderItem.SubPromotionCode)
                            .setQuantity(orderItem.Quantity);

                    hitBuilder.addProduct(product);
                }
            }

            // Revenue is TotalAmount, with tax, shipping and the order-level promotion code sent
            // separately; the affiliation is the app's site name.
            ProductAction productAction = new ProductAction(ProductAction.ACTION_PURCHASE)
                    .setTransactionId(transactionOrderId)
                    .setTransactionAffiliation(SiteUtil.getApplicationSiteName())
                    .setTransactionRevenue(response.TotalAmount)
                    .setTransactionTax(response.Tax)
                    .setTransactionShipping(response.ShippingFee)
                    .setTransactionCouponCode(response.PromotionCode);

            hitBuilder.setProductAction(productAction)
                    .setCampaignParamsFromUrl(instance.mCampaignUrl);

            // The screen name is switched to the transaction name for this hit and stays on the
            // tracker afterwards.
            instance.googleAnalytics.setScreenName(GOOGLE_ANALYTICS_TRANSACTION);
            instance.googleAnalytics.send(hitBuilder.build());
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        // Log with Facebook.
        try {
            Bundle params = new Bundle();
            params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, CURRENCY);
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, transactionOrderId);
            // Item count is the number of order lines counted in the Google Analytics loop, or 0
            // if that block failed before counting.
            params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, totalItems);

            instance.facebookLogger.logEvent(
                    AppEventsConstants.EVENT_NAME_PURCHASED,
                    response.TotalAmount,
                    params);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        // The AdWords conversion value is SubTotal rather than TotalAmount, and true is passed as
        // the last argument where launch and registration pass false.
        try {
            // Report conversion to AdWords
            AdWordsConversionReporter.reportWithConversionId(
                    instance.appContext,
                    instance.appContext.getString(R.string.adwords_conversion_id),
                    instance.appContext.getString(R.string.adwords_order_complete_id),
                    String.valueOf(response.SubTotal),
                    true);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        // The Amazon event carries only the event type and the current time, with no order
        // details.
        try {
            // Register purchase with Amazon
            AmazonOOAppEvent event = AmazonOOAppEvent.createAppEventWithTimestamp(
                    AmazonOOAppEvent.PURCHASE,
                    System.currentTimeMillis());
            AmazonOOAdRegistration.registerEvent(instance.appContext, event);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Reports a new account to Google Analytics as an event with a null label and value 0, to
     * Facebook as a completed registration with no parameters, to AdWords, and to Amazon as a
     * first login; each report is caught separately.
     */
    public static void trackRegistration() {
        // Log with Google Analytics.
        try {
            trackEvent(
                    R.string.event_category_account,
                    R.string.event_action_new_user_registration,
                    null,
                    VALUE);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        // Log with Facebook.
        try {
            instance.facebookLogger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, 0.0, null);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        // Report conversion to AdWords
        try {
            AdWordsConversionReporter.reportWithConversionId(
                    instance.appContext,
                    instance.appContext.getString(R.string.adwords_conversion_id),
                    instance.appContext.getString(R.string.adwords_registration_id),
                    "0",
                    false);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        try {
            // Register registration with Amazon
            AmazonOOAppEvent event =
                    AmazonOOAppEvent.createAppEventWithTimestamp(
                            AmazonOOAppEvent.FIRST_LOGIN,
                            System.currentTimeMillis());

            AmazonOOAdRegistration.registerEvent(instance.appContext, event);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Only Amazon receives a login event.
     */
    public static void trackLogin() {
        try {
            // Register login with Amazon
            AmazonOOAppEvent event =
                    AmazonOOAppEvent.createAppEventWithTimestamp(
                            AmazonOOAppEvent.LOGIN,
                            System.currentTimeMillis());

            AmazonOOAdRegistration.registerEvent(instance.appContext, event);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Facebook add-to-cart parameters: the fixed currency, the site name as content type and the
     * SKU as content id.
     */
    private static Bundle buildAddToCartBundle(String siteName, String sku) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, CURRENCY);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, siteName);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, sku);
        return params;
    }

    /**
     * Joins "M", the upper-cased first character of the site parameter and "A-"; a parameter "xyz"
     * gives "MXA-". An empty parameter makes substring throw StringIndexOutOfBoundsException.
     * Locale.US keeps the upper-casing the same whatever the device locale.
     */
    private static String getOrderIdPrefix() {
        String siteCode = SiteUtil.getApplicationSiteParam();
        return "M" + siteCode.substring(0, 1).toUpperCase(Locale.US) + "A-";
    }

    /**
     * Replaces the campaign URL for hits sent afterwards; hits already sent keep the old value.
     */
    public static void setCampaign(String campaignUrl) {
        instance.mCampaignUrl = campaignUrl;
    }
}
