/*
 * Plain fields for one returned or replaced item with its refund and credit amounts; several
 * id-like values are kept as strings.
 */
package com.dalrodex.api.dalrodex.response.orders;

public class ReturnItemInfo {
    public String OrderItemId;
    public String SourceModule;
    public String Sku;
    public String ItemDesc;
    public String IssueTypeId;
    public String SelfHelpTitle;
    public int ReturnQty;
    public float RefundAmount;
    public String RefundCheckId;
    public int ReplaceQty;
    public float CreditAmount;
    public String IssueQty;
    public String ReplaceOrderId;
}
