package com.dalrodex.api.response.cart;

/**
 * Reply of the rush shipping fee call: the total weight of the chosen items, in pounds, and the
 * fee for it.
 */
public class RushShippingWeightResponse {
    public float TotalWeight;
    public float TotalShippingFee;
}
