/*
 * Holds a gift certificate's amount, balance, creation date and product name.
 */
package com.evvalio.model;

public class GiftCertificate {

    public String Amount;
    public String Balance;
    public String CreateDate;
    public String GiftCardProductName;
}
