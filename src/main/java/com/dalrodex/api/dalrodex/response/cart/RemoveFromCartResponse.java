/*
 * Reports a cart removal through Sku, CatalogId and QtyRemoved, on top of the ActionResponse
 * fields.
 */
package com.dalrodex.api.dalrodex.response.cart;

import com.dalrodex.api.dalrodex.response.ActionResponse;

public class RemoveFromCartResponse extends ActionResponse {

	public String Sku;
	public int CatalogId;
	public int QtyRemoved;
}
