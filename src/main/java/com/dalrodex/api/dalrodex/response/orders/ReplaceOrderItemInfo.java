/*
 * A replacement order line: its item description and quantity, as plain fields.
 */
package com.dalrodex.api.dalrodex.response.orders;

public class ReplaceOrderItemInfo {
    public String ItemDesc;
    public int Quantity;
}
