/*
 * Holds one saved payment card, moves it between Android components as a Parcel, and presents it
 * through CustomerInfo as a masked label. Identity rests on CreditCardId alone, so equals and
 * hashCode treat two cards with the same id as the same card whatever their other fields hold.
 * writeToParcel and the Parcel constructor must stay in step, field for field.
 */
package com.evvalio.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evvalio.model.infer.CustomerInfo;

public class CreditCard implements Parcelable, CustomerInfo {
	/**
	 * The credit card number
	 */
	public String CardNumber;
	/**
	 * The card expire date
	 */
	public String ExpireDate;
	/**
	 * The card type
	 */
	public String CardType;
	public String CardTypeName;
	/**
	 * The credit card id
	 */
	public String CreditCardId;
	public String passWord;
	public String BillingAddressId;
	public boolean IsSampleSociety;
	public boolean IsPrimary;
	public boolean IsApproved;
	/**
	 * Marked transient, so serializers that honor the modifier skip it, yet writeToParcel still
	 * writes it as a nested parcelable.
	 */
	public transient CustomerAddress billingAddress;

	public CreditCard() {

	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; the three flags come back as
	 * bytes where any nonzero value means true.
	 */
	public CreditCard(Parcel in) {
		this.CardNumber = in.readString();
		this.ExpireDate = in.readString();
		this.CardType = in.readString();
		this.CardTypeName = in.readString();
		this.CreditCardId = in.readString();
		this.BillingAddressId = in.readString();
		this.passWord = in.readString();
		this.IsSampleSociety = in.readByte() != 0;
		this.IsPrimary = in.readByte() != 0;
		this.IsApproved = in.readByte() != 0;
		this.billingAddress = in.readParcelable(getClass().getClassLoader());
	}

	@Override
	public int hashCode() {
		return CreditCardId.hashCode();
	}

	@Override
	public boolean equals(Object o) {
		return (this == o) || ((o instanceof CreditCard) && ((CreditCard) o).CreditCardId.equals(CreditCardId));
	}

	public static final Parcelable.Creator<CreditCard> CREATOR = new Parcelable.Creator<CreditCard>() {
		public CreditCard createFromParcel(Parcel in) {
			return new CreditCard(in);
		}

		public CreditCard[] newArray(int size) {
			return new CreditCard[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.CardNumber);
		dest.writeString(this.ExpireDate);
		dest.writeString(this.CardType);
		dest.writeString(this.CardTypeName);
		dest.writeString(this.CreditCardId);
		dest.writeString(this.BillingAddressId);
		dest.writeString(this.passWord);
		dest.writeByte((byte) (IsSampleSociety ? 1 : 0));
		dest.writeByte((byte) (IsPrimary ? 1 : 0));
		dest.writeByte((byte) (IsApproved ? 1 : 0));
		dest.writeParcelable(this.billingAddress, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String getName() {
		StringBuilder sb = new StringBuilder();
		if (!TextUtils.isEmpty(CardTypeName)) {
			sb.append(CardTypeName).append(" ");
		}
		if (!TextUtils.isEmpty(CardNumber)) {
			// Numbers whose first character is a digit are masked; any other value is shown as it
			// stands.
			if (Character.isDigit(CardNumber.charAt(0))) {
				// Keeps only the tail: a 16-character number such as 1234567890123456 shows as
				// twelve x's then 3456, and an 18-character one shows ten x's then its last 8
				// characters.
				int firstPartLen = 12;
				if (CardNumber.length() == 18) {
					firstPartLen = 10;
				}
				for (int i = 0; i < firstPartLen; i++) {
					sb.append("x");
				}
				sb.append(CardNumber.substring(firstPartLen));
			} else {
				sb.append(CardNumber);
			}
		}
		return sb.toString();
	}

	@Override
	public String getDesc() {
		return "";
	}

	/**
	 * The primary card counts as the selected one.
	 */
	@Override
	public boolean isSelected() {
		return IsPrimary;
	}

	@Override
	public boolean isPrimary() {
		return IsPrimary;
	}
}
