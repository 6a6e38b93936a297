/*
 * Common read-only view over the three kinds of up-sell item shown in the cart.
 */
package com.dalrodex.api.dalrodex.response.cart;

public interface CartUpSellItemInfo {
    public float getItemPrice();

    public String getItemName();

    public String getImageUrl();

    public float getStars();

    public String getDescription();

    public boolean isRecommendation();

    public String getSku();

    public int getCatalogId();

    public int getQuantity();

}
