/*
 * Price strings and flags a product shows: regular and retail prices, savings text and sale types.
 */
package com.dalrodex.model.product;

public interface PriceDisplay {
    String getRegularPrice();
    String getSavingsMessage();
    String getRetailPrice();
    boolean isSalePrice();
    boolean isEverydayLowPrice();
    boolean isEcouponOrPromotion();
}
