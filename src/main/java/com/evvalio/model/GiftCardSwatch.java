/*
 * Holds one gift card swatch's id, type, images and display order.
 */
package com.evvalio.model;

public class GiftCardSwatch {
    public String DesignImage;
    public String DisplayOrder;
    public String GiftCardType;
    public String SwatchId;
    public String SwatchImage;
    public String SwatchThumbImage;
}
