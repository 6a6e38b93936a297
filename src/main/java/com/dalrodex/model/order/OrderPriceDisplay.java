/*
 * Read-only price data an order shows: total, regular and discounted price strings, a sale flag,
 * promotions, coupons, a saving message and a quantity.
 */
package com.dalrodex.model.order;

import com.dalrodex.api.dalrodex.model.Coupon;
import com.dalrodex.api.dalrodex.model.Promotion;

import java.util.List;

public interface OrderPriceDisplay {
    String getTotalPrice();
    String getRegularPrice();
    String getDiscountedPrice();
    boolean isSalePrice();
    List<? extends Promotion> getPromotionList();
    String getOrderSavingMessage();
    List<Coupon> getCouponList();
    int getQuantity();
}
