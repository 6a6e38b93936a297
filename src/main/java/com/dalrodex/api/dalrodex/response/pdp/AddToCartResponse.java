/*
 * Plain data holder that adds approval, inventory-message, free-shipping-distance, product-name
 * and shipping-flag fields to ActionResponse; it has no behavior.
 */
package com.dalrodex.api.dalrodex.response.pdp;

import com.dalrodex.api.dalrodex.response.ActionResponse;

public class AddToCartResponse extends ActionResponse {
    public boolean IsUsTerr;
    public boolean IsApproved;
    public String InventoryMessage;
    public float AmountAwayFromFreeShipping;
    public float PriceMessage;
    public String ProductName;
    public boolean IsNeedCVV2Hopup;
    public boolean HasRushShippingItem;
}
