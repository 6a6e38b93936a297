/*
 * Holds a person's first and last name, phone and user name, carries them in a Parcel in that
 * order, and formats them as multi-line text.
 */
package com.evvalio.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dalrodex.text.PhoneNumberFormat;

public class ContactInfo implements Parcelable {
    public String FirstName;
    public String LastName;
    public String Phone1;
    public String UserName;

    public ContactInfo() {

    }

    public ContactInfo(Parcel in) {
        FirstName = in.readString();
        LastName = in.readString();
        Phone1 = in.readString();
        UserName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(FirstName);
        dest.writeString(LastName);
        dest.writeString(Phone1);
        dest.writeString(UserName);
    }

    public static final Creator<ContactInfo> CREATOR = new Creator<ContactInfo>() {
        @Override
        public ContactInfo createFromParcel(Parcel in) {
            return new ContactInfo(in);
        }

        @Override
        public ContactInfo[] newArray(int size) {
            return new ContactInfo[size];
        }
    };

    @Override
    public String toString() {
        // StringBuilder(String) throws NullPointerException when FirstName is null, while a null
        // LastName or UserName is appended as the text "null".
        StringBuilder strRet = new StringBuilder(FirstName);
        strRet.append(" ").append(LastName).append("\n");
        // The phone line is added only when Phone1 is non-empty: first name A, last name B, an
        // empty phone and user name c give "A B\nc", with no blank line.
        if (!TextUtils.isEmpty(Phone1)) {
            strRet.append(PhoneNumberFormat.format(Phone1)).append("\n");
        }
        strRet.append(UserName);
        return strRet.toString();
    }
}
