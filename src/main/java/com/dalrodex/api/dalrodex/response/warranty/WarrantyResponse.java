/*
 * Pairs one image URL with a list of WarrantyItem options and has no logic.
 */
package com.dalrodex.api.dalrodex.response.warranty;

import com.dalrodex.api.dalrodex.response.orders.WarrantyItem;

import java.util.ArrayList;

public class WarrantyResponse {

    public String ImageUrl;
    public ArrayList<WarrantyItem> WarrantyOptions;
}
