/*
 * Holds a shipment's address, method and status fields and formats the recipient and address for
 * display in toString.
 */
package com.dalrodex.api.dalrodex.response.orders;

import android.text.TextUtils;

public class ShippingInfo {
    public int      BasketId;
    public int      ShippingInfoId;
    public String   ShipToName;
    public String   ShippingAddr1;
    public String   ShippingAddr2;
    public String   ShippingAddr3;
    public int     PickupAddressId;
    public String   ShippingCity;
    public String   ShippingState;
    public String   ShippingZip;
    public String   ShippingZipExt;
    public String   ShippingCountry;
    public String   ShippingProvince;
    public String   DayPhone;
    public String   ShippingMethod;
    public float ShippingFee;
    public String   Description;
    public int OrderId;
    public String   CustomerNumber;
    public String   PO;
    public String   Status;
    public String   DeliveryDate;
    public String   ShipDate;
    public String   Createdate;
    public int      PaymentInfoId;
    public String   ResidentialStatus;
    public boolean  IsDirty;
    public String   RecipientName;
    public String   BuyerName;
    public boolean  IsCVV2Verified;
    public boolean  IsSSReceiver;
    public boolean  IsRegistrantAddress;
    public boolean  IsSSBuyer;
    public boolean  IsSelfAddress;

    private static final String SHIPPING_METHOD_EMAIL = "EMAIL";

    @Override
    public String toString() {
        // ShipToName must be non-null, because StringBuilder's String constructor throws
        // NullPointerException on null; it always forms the first line.
        StringBuilder builder = new StringBuilder(ShipToName);

        // Shipments with method EMAIL, in any letter case, stop after the name; ShippingMethod
        // must be non-null or this call throws.
        if (!ShippingMethod.equalsIgnoreCase(SHIPPING_METHOD_EMAIL)) {
            builder.append("\n")
                    .append(ShippingAddr1).append("\n");

            if (!TextUtils.isEmpty(ShippingAddr2)) {
                builder.append(ShippingAddr2).append("\n");
            }

            // Otherwise the text is the name, ShippingAddr1, ShippingAddr2 when non-empty, then
            // City, State Zip, then DayPhone, each on its own line.
            builder.append(ShippingCity).append(", ")
                    .append(ShippingState).append(" ")
                    .append(ShippingZip);

            // With Zip 12345 and ZipExt 6789 this prints 12345-6789; an empty or null extension
            // leaves 12345 alone.
            if (!TextUtils.isEmpty(ShippingZipExt)) {
                builder.append("-").append(ShippingZipExt);
            }

            builder.append("\n").append(DayPhone);
        }

        return builder.toString();
    }

}
