/*
 * Carries payment data for a cart: saved card, PayPal account, billing and shipping addresses,
 * several yes/no flags, two strings and a list of shipping restriction items. The object can be
 * passed between Android components as a Parcel. writeToParcel writes the fields in a fixed order,
 * and the Parcel constructor reads them back in exactly that order. CREATOR hands parcel reads to
 * PaymentResponseCreator, which calls that constructor.
 */
package com.dalrodex.api.dalrodex.response.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.evvalio.model.CreditCard;
import com.evvalio.model.CustomerAddress;
import com.evvalio.model.PayPal;
import com.evvalio.model.ShippingRestrictionItem;

import java.util.ArrayList;

public class PaymentResponse extends ActionResponse implements Parcelable {

	public CreditCard CreditCard;
	public PayPal PayPal;
	public CustomerAddress BillingAddress;
	public CustomerAddress ShippingAddress;
	
	public boolean HasAddress;
	public boolean HasCreditCard;
	public boolean HasPayPal;
	public boolean IsNeedPayment;
	public boolean IsNeedCVV2Hopup;
	public String RemoveMessage;
	public String QSToken;
	public boolean IsOnlyEGiftCardItems;
    public ArrayList<ShippingRestrictionItem> ShippingRestrictionItems;
    public String PaypalAvailable;
	
	/**
	 * Creates an empty restriction list so the field is non-null from the start; the Parcel
	 * constructor relies on it through this(), because readTypedList fills an existing list rather
	 * than making one.
	 */
	public PaymentResponse(){
		ShippingRestrictionItems = new ArrayList<ShippingRestrictionItem>();
	}
	
	public PaymentResponse(Parcel in) {
		this();
		// Each nested object is read with this class's loader; a null written by writeParcelable
		// comes back as null.
		CreditCard = in.readParcelable(getClass().getClassLoader());
		PayPal = in.readParcelable(getClass().getClassLoader());
		BillingAddress = in.readParcelable(getClass().getClassLoader());
		ShippingAddress = in.readParcelable(getClass().getClassLoader());

		// Booleans travel as single bytes: writeToParcel stores 1 for true and 0 for false, and
		// any non-zero byte reads back as true.
		HasAddress = in.readByte() != 0;
		HasCreditCard = in.readByte() != 0;
		HasPayPal = in.readByte() != 0;
		
		IsNeedPayment = in.readByte() != 0;
		IsNeedCVV2Hopup = in.readByte() != 0;
		
		RemoveMessage = in.readString();
		QSToken = in.readString();
		
		IsOnlyEGiftCardItems = in.readByte() != 0;
		// Fills the list made by this() using ShippingRestrictionItem.CREATOR; it sits between
		// IsOnlyEGiftCardItems and PaypalAvailable, as in writeToParcel.
		in.readTypedList(ShippingRestrictionItems, ShippingRestrictionItem.CREATOR);
		PaypalAvailable = in.readString();
	}
	

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	// This sequence is the parcel layout: swapping two writes shifts every later read, so a
    	// string would be read where a byte was written.
    	dest.writeParcelable(CreditCard, flags);
    	dest.writeParcelable(PayPal, flags);
    	dest.writeParcelable(BillingAddress, flags);
    	dest.writeParcelable(ShippingAddress, flags);

    	dest.writeByte((byte)(HasAddress ? 1 : 0));
    	dest.writeByte((byte)(HasCreditCard ? 1 : 0));
    	dest.writeByte((byte)(HasPayPal ? 1 : 0));
    	
    	dest.writeByte((byte)(IsNeedPayment ? 1 : 0));
    	dest.writeByte((byte)(IsNeedCVV2Hopup ? 1 : 0));
    	
    	dest.writeString(RemoveMessage);
    	dest.writeString(QSToken);
    	
    	dest.writeByte((byte)(IsOnlyEGiftCardItems ? 1 : 0));
        dest.writeTypedList(ShippingRestrictionItems);
        dest.writeString(PaypalAvailable);
    }

    /**
     * Android finds this static field by name when rebuilding instances from a Parcel.
     */
    public static final Parcelable.Creator<PaymentResponse> CREATOR = new PaymentResponseCreator();
}
