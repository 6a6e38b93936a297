package com.evvalio.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvalio.model.infer.PromoCodeItem;

/**
 * Promo code entry for a promotion applied to the cart. The discount is the inherited
 * PromotionValue. The inherited fields are parcelled first, then the isLess and isDeleted flags,
 * then code, message and applied message.
 */
public class PromotionItem extends PromoCodeItem implements Parcelable {
    public String PromotionCode;
    public String PromotionMessage;
    public String AppliedMessage;

    public PromotionItem() {
    }

    public PromotionItem(Parcel in) {
        PromotionValue = in.readString();
        PromotionKey = in.readString();
        isLess = in.readByte() != 0;
        isDeleted = in.readByte() != 0;
        PromotionCode = in.readString();
        PromotionMessage = in.readString();
        AppliedMessage = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(PromotionValue);
        dest.writeString(PromotionKey);
        dest.writeByte((byte) (isLess ? 1 : 0));
        dest.writeByte((byte) (isDeleted ? 1 : 0));
        dest.writeString(PromotionCode);
        dest.writeString(PromotionMessage);
        dest.writeString(AppliedMessage);
    }

    public static final Creator<PromotionItem> CREATOR = new Creator<PromotionItem>() {
        @Override
        public PromotionItem createFromParcel(Parcel in) {
            return new PromotionItem(in);
        }

        @Override
        public PromotionItem[] newArray(int size) {
            return new PromotionItem[size];
        }
    };

    @Override
    public String getDiscount() {
        return PromotionValue;
    }

    /**
     * A null message still yields " discount applied", with a leading space.
     */
    @Override
    public String getMessage() {
        StringBuilder sb = new StringBuilder();
        if (PromotionMessage != null) {
            sb.append(PromotionMessage);
        }
        sb.append(" discount applied");
        return sb.toString();
    }

    @Override
    public String getAppliedMessage() {
        return AppliedMessage;
    }

    /**
     * Sent as PromotionCodeType when the code is applied or deleted.
     */
    @Override
    public String getType() {
        return "Promotion";
    }

    @Override
    public String getCode() {
        return PromotionCode;
    }

    @Override
    public boolean isDeleted() {
        return isDeleted;
    }

    @Override
    public boolean isRemovable() {
        return true;
    }

    @Override
    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }
}
