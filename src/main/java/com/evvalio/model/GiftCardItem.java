/*
 * Holds a gift card's price and SKU, both as strings.
 */
package com.evvalio.model;

public class GiftCardItem {
    public String Price;
    public String Sku;
}
