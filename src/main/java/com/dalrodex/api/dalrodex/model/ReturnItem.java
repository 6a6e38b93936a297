/*
 * Return request line built from a returnable order item and the chosen action; via
 * @SerializedName, Gson writes Action values as "Refund", "Credit" or "Replace".
 */
package com.dalrodex.api.dalrodex.model;

import com.google.gson.annotations.SerializedName;
import com.dalrodex.api.dalrodex.response.orders.OrderReturnsResponse;

public class ReturnItem {
	public int OrderItemId;
	public String Sku;
	public int IssueTypeId;
	public int Qty;
	public Action ActionType;

	public ReturnItem(OrderReturnsResponse.ReturnableItem returnable, Action actionType) {
		this.OrderItemId = returnable.OrderItem.OrderItemId;
		this.Sku = returnable.OrderItem.SKU;
		this.IssueTypeId = returnable.issueTypeId;
		// The quantity comes from the returnable's selected OptionType, not from its OrderItem.
		this.Qty = returnable.OptionType.qty;
		this.ActionType = actionType;
	}

	public enum Action {
		@SerializedName("Refund")
		REFUND, @SerializedName("Credit")
		CREDIT, @SerializedName("Replace")
		REPLACE

	}
}
