/*
 * Represents an automatically applied discount as a promo-code entry that can be carried between
 * Android components in a Parcel. It stores an amount and an id of its own, plus the isLess and
 * isDeleted flags it inherits from PromoCodeItem, and writes and reads them in one fixed order.
 * Its display methods build a message from the amount alone and return empty or null values for
 * code, applied message and discount.
 */
package com.evvalio.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvalio.model.infer.PromoCodeItem;

public class AutoAppliedGcItem extends PromoCodeItem implements Parcelable {

    public String Amount;

    public String Id;

    public AutoAppliedGcItem() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; each flag is a single byte,
     * nonzero meaning true.
     */
    public AutoAppliedGcItem(Parcel in) {
        isLess = in.readByte() != 0;
        isDeleted = in.readByte() != 0;
        Amount = in.readString();
        Id = in.readString();
    }

    public static final Creator<AutoAppliedGcItem> CREATOR = new Creator<AutoAppliedGcItem>() {
        @Override
        public AutoAppliedGcItem createFromParcel(Parcel in) {
            return new AutoAppliedGcItem(in);
        }

        @Override
        public AutoAppliedGcItem[] newArray(int size) {
            return new AutoAppliedGcItem[size];
        }
    };

    @Override
    public String getCode() {
        return "";
    }

    @Override
    public String getMessage() {
        // With Amount "5.00" this gives "-$5.00 discount applied"; with a null Amount it gives
        // only " discount applied", leading space included.
        StringBuilder message = new StringBuilder();
        if (Amount != null) {
            message.append("-$").append(Amount);
        }
        message.append(" discount applied");
        return message.toString();
    }

    @Override
    public String getType() {
        return "AutoAppliedGc";
    }

    @Override
    public String getAppliedMessage() {
        return "";
    }

    @Override
    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    @Override
    public boolean isRemovable() {
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isLess ? 1 : 0));
        dest.writeByte((byte) (isDeleted ? 1 : 0));
        dest.writeString(Amount);
        dest.writeString(Id);
    }

    @Override
    public String getDiscount() {
        return null;
    }

    @Override
    public boolean isDeleted() {
        return isDeleted;
    }
}
