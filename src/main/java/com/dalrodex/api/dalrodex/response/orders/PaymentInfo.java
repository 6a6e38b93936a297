/*
 * Holds billing and payment fields for an order and renders them as multi-line text in toString.
 * The output depends on PaymentType: PayPal and Amazon show the type name where a card shows
 * ShieldCardNumber, PayPal adds Email, and only other types get the first address line and the
 * city block.
 */
package com.dalrodex.api.dalrodex.response.orders;

import android.text.TextUtils;

import com.evvalio.util.Util;

public class PaymentInfo {
    public int  PaymentInfoId;
    public int  RefId;
    public String ShieldCardNumber;
    public String  ExpDate;
    public String  CardType;    // Credit card type.
    public String  HolderName;
    public String  BillToName;
    public String  BillToAddress1;
    public String  BillToAddress2;
    public String  BillToAddress3;
    public String  BillToCity;
    public String  BillToState;
    public String  BillToZIP;
    public String  BillToZipExt;
    public String  BillToProvince;
    public int  BillToAddressId;
    public String  BillToCountryCode;
    public String  BillToCountryName;
    public String  Phone;
    public String  Description;
    public String  CreditCardBankCode;
    public String  Email;

    public String Paid;
    public String CustomerNumber;
    public String IsPO;
    public String PaymentType;
    public String PaymentDate;
    public String Createdate;
    public String  Cvv2;
    public boolean IsSavedCreditCard;

    public int CreditCardId;
    public int OrderId;
    public int CcauthId;
    public int BasketId;
    public boolean IsApproved;

    /**
     * Matched case-sensitively by the switch and equals calls in toString; any other value takes
     * the card branch.
     */
    protected static final String PAYPAL = "PayPal";
    protected static final String AMAZON = "Amazon";

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        // PaymentType must be non-null, since a switch on a null String throws
        // NullPointerException, as do the equals calls below.
        switch (PaymentType) {
            case PAYPAL:
            case AMAZON:
                builder.append(PaymentType);
                break;
            default:
                builder.append(ShieldCardNumber);
                break;
        }

        // Two line breaks after CardType leave an empty line before BillToName; null fields
        // appended here show as the text null.
        builder.append("\n").append(CardType).append("\n").append("\n").append(BillToName).append("\n");


        if (PaymentType.equals(PAYPAL)) {
            builder.append(Email);
        } else if (!PaymentType.equals(AMAZON)) {
            builder.append(BillToAddress1);
        }

        builder.append("\n");

        if (!TextUtils.isEmpty(BillToAddress2)) {
            builder.append(BillToAddress2).append("\n");
        }

        // BillToAddress3 is added whenever Util.isInternational reports the country code as
        // international, even if it is empty.
        if (Util.isInternational(BillToCountryCode)) {
            builder.append(BillToAddress3).append("\n");
        }

        // For a card the tail reads City, State ZIP at home, or City, Province, ZIP and then the
        // country name on its own line abroad; PayPal and Amazon go straight to the phone.
        if (!PaymentType.equals(PAYPAL) && !PaymentType.equals(AMAZON)) {
            builder.append(BillToCity).append(", ");

            if (Util.isInternational(BillToCountryCode)) {
                if (!TextUtils.isEmpty(BillToProvince)) {
                    builder.append(BillToProvince).append(", ");
                }
                builder.append(BillToZIP).append("\n").append(BillToCountryName);
            } else {
                builder.append(BillToState).append(" ").append(BillToZIP);
            }
        }

        builder.append("\n").append(Phone);

        return builder.toString();
    }
}
