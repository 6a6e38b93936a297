/*
 * Adds a zip code and two boolean flags to every field inherited from RegisterResponse.
 */
package com.dalrodex.api.dalrodex.response.user;

public class LoginResponse extends RegisterResponse {

    public String Zipcode;
    public boolean HasAutoShipOrders;
    public boolean HaveBabyRegistry;
}
