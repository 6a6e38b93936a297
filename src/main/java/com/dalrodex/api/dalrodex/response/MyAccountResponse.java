/*
 * Account overview result that groups contact details, account info, shipping and billing
 * addresses, a credit card, recent orders and gift certificates; no field is initialized, so any
 * field that is not set stays null.
 */
package com.dalrodex.api.dalrodex.response;

import com.evvalio.model.ContactInfo;
import com.evvalio.model.CreditCard;
import com.evvalio.model.CustomerAddress;
import com.evvalio.model.GiftCertificate;
import com.evvalio.model.MyAccountInfo;
import com.evvalio.model.RecentOrder;

import java.util.ArrayList;

public class MyAccountResponse {
	
	public ContactInfo ContactInfo;
	public MyAccountInfo MyAccountInfo;
	public CustomerAddress ShippingAddress;
	public CustomerAddress BillingAddress;
	public CreditCard CreditCard;
	public ArrayList<RecentOrder> RecentOrders;
	public ArrayList<GiftCertificate> GiftCertificatesList ;

}
