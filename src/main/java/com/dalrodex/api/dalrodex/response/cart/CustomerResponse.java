/*
 * Customer account data for checkout: an email, shipping and billing addresses and saved credit
 * cards. The three lists start empty rather than null.
 */
package com.dalrodex.api.dalrodex.response.cart;

import com.evvalio.model.CreditCard;
import com.evvalio.model.CustomerAddress;

import java.util.ArrayList;

public class CustomerResponse {

    public String Email;
    public ArrayList<CustomerAddress> ShippingAddresses = new ArrayList<CustomerAddress>();
    public ArrayList<CustomerAddress> BillingAddresses = new ArrayList<CustomerAddress>();
    public ArrayList<CreditCard> CreditCards = new ArrayList<CreditCard>();

    public CustomerResponse() {
    }
}
