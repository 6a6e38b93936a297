// Stand-in for the analytics SDK's ecommerce ProductAction, which no registry here serves. Only the
// actions and setters that AppTracker uses; it keeps nothing, since the stand-in Tracker sends nothing.
package com.google.android.gms.analytics.ecommerce;

public final class ProductAction {
    public static final String ACTION_ADD = "add";
    public static final String ACTION_REMOVE = "remove";
    public static final String ACTION_DETAIL = "detail";
    public static final String ACTION_PURCHASE = "purchase";

    public ProductAction(String action) {
    }

    public ProductAction setTransactionId(String id) {
        return this;
    }

    public ProductAction setTransactionAffiliation(String affiliation) {
        return this;
    }

    public ProductAction setTransactionRevenue(double revenue) {
        return this;
    }

    public ProductAction setTransactionTax(double tax) {
        return this;
    }

    public ProductAction setTransactionShipping(double shipping) {
        return this;
    }

    public ProductAction setTransactionCouponCode(String couponCode) {
        return this;
    }
}
