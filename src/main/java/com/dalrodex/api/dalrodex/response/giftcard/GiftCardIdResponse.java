package com.dalrodex.api.dalrodex.response.giftcard;

/**
 * response class for retrieve gift card id
 */
public class GiftCardIdResponse {

    /**
     * Holds 0 when unset, Java's default for int.
     */
    public int GiftCardId;
}
