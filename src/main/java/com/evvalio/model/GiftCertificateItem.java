/*
 * Represents an applied gift certificate as a promo-code entry that can be parcelled between
 * Android components. The flags isLess and isDeleted come from PromoCodeItem and are parcelled
 * ahead of the code, type and message.
 */
package com.evvalio.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvalio.model.infer.PromoCodeItem;

public class GiftCertificateItem extends PromoCodeItem implements Parcelable {
    public static final Creator<GiftCertificateItem> CREATOR = new Creator<GiftCertificateItem>() {
        public final GiftCertificateItem createFromParcel(Parcel parcel) {
            return new GiftCertificateItem(parcel);
        }

        public final GiftCertificateItem[] newArray(int size) {
            return new GiftCertificateItem[size];
        }
    };
    public String GiftCertificateCode;
    public String GiftCertificateMessage;
    public String GiftCertificateType;

    public int describeContents() {
        return 0;
    }

    /**
     * Gives no applied message or discount of its own: an empty string here, and null from
     * getDiscount.
     */
    public String getAppliedMessage() {
        return "";
    }

    public String getDiscount() {
        return null;
    }

    /**
     * Gift certificates are always reported as removable.
     */
    public boolean isRemovable() {
        return true;
    }

    /**
     * Reads the two inherited flags first, then the three strings, mirroring writeToParcel
     * exactly.
     */
    public GiftCertificateItem(Parcel parcel) {
        this.isLess = parcel.readByte() != (byte) 0;
        this.isDeleted = parcel.readByte() != (byte) 0;
        this.GiftCertificateCode = parcel.readString();
        this.GiftCertificateType = parcel.readString();
        this.GiftCertificateMessage = parcel.readString();
    }

    public GiftCertificateItem() {
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByte((byte) (this.isLess ? 1 : 0));
        parcel.writeByte((byte) (this.isDeleted ? 1 : 0));
        parcel.writeString(this.GiftCertificateCode);
        parcel.writeString(this.GiftCertificateType);
        parcel.writeString(this.GiftCertificateMessage);
    }

    public String getType() {
        return this.GiftCertificateType;
    }

    public String getCode() {
        return this.GiftCertificateCode;
    }

    /**
     * Appends a fixed suffix to the message, so a null message yields just " discount applied"
     * with a leading space. Example: "SAVE10" gives "SAVE10 discount applied".
     */
    public String getMessage() {
        StringBuilder sb = new StringBuilder();
        if (this.GiftCertificateMessage != null) {
            sb.append(this.GiftCertificateMessage);
        }
        sb.append(" discount applied");
        return sb.toString();
    }

    public void setIsDeleted(boolean deleted) {
        this.isDeleted = deleted;
    }

    public boolean isDeleted() {
        return this.isDeleted;
    }
}
