/*
 * Result of an order or address action that can travel between Android components as a Parcel. It
 * carries the status Action, messages, a QSToken, the IsNeedCVV2Hopup flag and error fields.
 * writeToParcel and the Parcel constructor handle all eleven fields in the same order, with the
 * boolean as one byte, so adding a field means changing both methods.
 */
package com.dalrodex.api.dalrodex.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseResult implements Parcelable {
	
	public String OrderId;
	public String AddressId;
	public int Action;
	public String Message;
	public String MessageType;
	public String MessageCode;
	public String QSToken;
	public boolean IsNeedCVV2Hopup;
	public String ErrorCode;
	public String ErrorMessage;
	public String ErrorDetail;
	
	/**
	 * Numeric codes held as strings; the set skips "5" and "7".
	 */
	public static final String	ENTER_SECURITY_CODE	= "0";
	public static final String	BILLING_ADDRESS_INCORRECT	= "1";
	public static final String	SECURITY_CODE_INCORRECT	= "2";
	public static final String	CREDIT_CARD_DECLINED	= "3";
	public static final String	CREDIT_CARD_EXPIRED	= "4";
	public static final String	CREDIT_CARD_NUMBER_INVALID	= "6";
	public static final String	DUPLICATE_TRANSACTION	= "8";
	
	public static final Creator<ResponseResult> CREATOR = new Creator<ResponseResult>() {
		
		@Override
		public ResponseResult createFromParcel(Parcel source) {
			return new ResponseResult(source);
		}
		
		@Override
		public ResponseResult[] newArray(int size) {
			return new ResponseResult[size];
		}
	};
	
	public ResponseResult() {
		
	}
	
	/**
	 * Reached through CREATOR.createFromParcel, not called directly.
	 */
	@SuppressWarnings("UnusedDeclaration")
    public ResponseResult(Parcel in) {
		OrderId = in.readString();
		AddressId = in.readString();
		Action = in.readInt();
		Message = in.readString();
		MessageType = in.readString();
		MessageCode = in.readString();
		QSToken = in.readString();
		// Any nonzero byte reads as true, matching the 1 or 0 written by writeToParcel.
		IsNeedCVV2Hopup = in.readByte() != 0;
		ErrorCode = in.readString();
		ErrorMessage = in.readString();
		ErrorDetail = in.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(OrderId);
		dest.writeString(AddressId);
		dest.writeInt(Action);
		dest.writeString(Message);
		dest.writeString(MessageType);
		dest.writeString(MessageCode);
		dest.writeString(QSToken);
		dest.writeByte((byte) (IsNeedCVV2Hopup ? 1 : 0));
		dest.writeString(ErrorCode);
		dest.writeString(ErrorMessage);
		dest.writeString(ErrorDetail);
	}
	
}
