/*
 * Extends ActionResponse with the outcome of a submitted return problem: reported quantities and
 * amounts, per-item ReturnItemInfo results, and replacement-order and tracking fields.
 */
package com.dalrodex.api.dalrodex.response.orders;

import com.dalrodex.api.dalrodex.response.ActionResponse;

import java.util.List;

public class ReturnsSubmitProblemResponse extends ActionResponse {
    public float ReportedCreditCardAmount;
    public float ReportedSiteCreditAmount;
    public int ReportedQty;
    public int ReportedReturnQty;
    public String RefundType;
    public String ShippingZip;
    public List<ReturnItemInfo> ReturnItemInfos;

    public String EncryptReplaceOrderId;
    public String ReplaceOrderId;
    public List<ReplaceOrderItemInfo> ReplaceOrderItemInfos;
    public String ReturnUpsInfoIds;
    public String TrackingNumber;
}
