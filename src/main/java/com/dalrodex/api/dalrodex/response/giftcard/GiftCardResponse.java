/*
 * Plain holder for a gift card product: its URI, id and brand, description entries, and separate
 * lists of gift card items, e-gift card items and swatches. Every list stays null until assigned,
 * since the empty constructor sets nothing.
 */
package com.dalrodex.api.dalrodex.response.giftcard;

import com.dalrodex.api.dalrodex.response.pdp.ProductDescription;
import com.evvalio.model.GiftCardItem;
import com.evvalio.model.GiftCardSwatch;

import java.util.ArrayList;

/**
 *  response for gift card api
 */ 
public class GiftCardResponse {
    public String URI;
    public String ProductId;
    public String BrandName;
    public ArrayList<ProductDescription> ProductDescriptionList;
    public ArrayList<GiftCardItem> GiftCardItems;
    public ArrayList<GiftCardSwatch> Swatchs;
    public ArrayList<GiftCardItem> EGiftCardItems;

    public GiftCardResponse() {
    }

}
