/*
 * Warranty payload for one SKU; the two-argument constructor leaves BasketItemId at 0, and the
 * list reference is stored as given, so later changes to that list show here.
 */
package com.dalrodex.api.dalrodex.model;

import com.dalrodex.api.dalrodex.response.orders.WarrantyItem;

import java.util.ArrayList;

public class WarrantyUpdate {
	public String sku;
	public ArrayList<WarrantyItem> Warranties;


	public int BasketItemId;

	public WarrantyUpdate(String sku, ArrayList<WarrantyItem> Warranty,int basketItemId)
	{
		this.sku = sku;
		this.Warranties = Warranty;

		this.BasketItemId = basketItemId;
	}

	public WarrantyUpdate(String sku, ArrayList<WarrantyItem> Warranty)
	{
		this.sku = sku;
		this.Warranties = Warranty;
	}
}
