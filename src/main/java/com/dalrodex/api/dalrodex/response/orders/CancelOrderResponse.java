/*
 * Adds refund credit and amount, payment type and the last four card digits to whatever
 * ActionResponse carries.
 */
package com.dalrodex.api.dalrodex.response.orders;

import com.dalrodex.api.dalrodex.response.ActionResponse;

public class CancelOrderResponse extends ActionResponse {

    public float RefundCredit;

    public String PaymentType;

    public float RefundAmount;

    public String LastFourCardNumber;

}
