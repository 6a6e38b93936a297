/*
 * Holds one integer address count, which is 0 until set.
 */
package com.dalrodex.api.dalrodex.response.customer;

public class AddressCountResponse {

    public int Count;

}
