/*
 * Adds to ActionResponse a list describing which follow-up actions are open for each order item,
 * together with the amounts and payment details involved.
 */
package com.dalrodex.api.dalrodex.response.orders;

import com.dalrodex.api.dalrodex.response.ActionResponse;

import java.util.List;

/**
 * response class for retrieve available action base api
 */
public class AvailableActionsResponse extends ActionResponse {

    public List<AvailableAction> AvailableActions;

    /**
     * Each entry holds one order item's options, keyed by OrderItemId; the credit and refund flags
     * each sit beside an amount, while replacement has only a flag.
     */
    public static class AvailableAction {

        public String OrderItemId;
        public boolean IsCreditAvailable;
        public String CreditCardNumber;
        public String PaymentType;
        public float CreditAmount;
        public boolean NeedRefundCheck;
        public boolean IsReplacementAvailable;
        public float RefundAmount;
        public boolean IsRefundAvailable;

    }

}
