/*
 * Plain data holder that pairs a product id and Uri with two lists of FrequentlyBoughtItem
 * entries; it has no behavior.
 */
package com.dalrodex.api.dalrodex.response.pdp;

import com.evvalio.model.FrequentlyBoughtItem;

import java.util.ArrayList;

public class FrequentlyBoughtResponse {
    public String Uri;
    public String ProductId;
    public ArrayList<FrequentlyBoughtItem> FrequentlyBoughtProductList;
    public ArrayList<FrequentlyBoughtItem> YouMayAlsoLikeProductList;
}
