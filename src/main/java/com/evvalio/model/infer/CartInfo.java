/*
 * Read-only view of a cart's money totals as strings, plus its shipping option and whether any
 * item needs rush shipping.
 */
package com.evvalio.model.infer;

import com.dalrodex.api.dalrodex.response.cart.CartResponse.Cart.ShippingOption;

public interface CartInfo {

    String getOrderTotal();

    String getOrderSubTotal();

    String getPromos();

    String getShipping();

    String getTax();

    String getCredits();

    ShippingOption getShippingOption();

    String getRushShippingFee();

    boolean HasRushShippingItem();

}
