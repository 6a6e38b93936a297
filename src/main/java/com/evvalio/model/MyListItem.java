package com.evvalio.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dalrodex.model.product.PriceDisplay;
import com.dalrodex.util.ProductUtil;
import com.evvalio.util.PriceUtils;

/**
 * Saved or purchased list entry shown with prices. Every field is parcelled in one fixed sequence
 * of strings, floats, ints and flag bytes.
 */
public class MyListItem implements Parcelable, PriceDisplay {
    public static final Creator<MyListItem> CREATOR = new Creator<MyListItem>() {
        public final MyListItem createFromParcel(Parcel parcel) {
            return new MyListItem(parcel);
        }

        public final MyListItem[] newArray(int i) {
            return new MyListItem[i];
        }
    };
    public String Brand;
    public int CatalogId;
    public String DiscountMessage;
    public String ECouponCode;
    public boolean EcouponActive;
    public String EcouponDesc;
    public float EcouponAmount;
    public String EcouponOfferDetailDescription;
    public String EcouponOfferDetailSubTitle;
    public String EcouponOfferDetailTitle;
    public boolean EcouponHadUsed;
    public String EndDate;
    public String ExpiredTime;
    public int FrequentlyPurchasedOrder;
    public boolean HasPersonalization;
    public String ImageData;
    public boolean IsDiscountinued;
    public boolean IsLowPrice;
    public boolean IsOutOfStock;
    public boolean IsPhaseOut;
    public boolean IsPlusOneItem;
    public boolean IsSalePrice;
    public String LastPurchaseDate;
    public int OnSaleOrder;
    public String OptionAttrName1;
    public String OptionAttrName2;
    public String OptionAttrValue1;
    public String OptionAttrValue2;
    public String OriginalSku;
    public String PhaseOut;
    public String ProductName;
    public int ProductId;
    public int InCartItemCount;
    public int Quantity;
    public float RegularPrice;
    public float RelevancyScore;
    public float RetailPrice;
    public String SaveForLaterItemId;
    public String SavingMessage;
    public String ServerImagePath;
    public String Sku;

    public int describeContents() {
        return 0;
    }

    /**
     * Reads must follow writeToParcel field for field. Strings, floats, ints and flag bytes are
     * interleaved, so one misplaced read corrupts every later field. Each boolean is one byte,
     * where nonzero means true.
     */
    public MyListItem(Parcel parcel) {
        boolean z;
        boolean z2;
        this.ServerImagePath = parcel.readString();
        this.EcouponOfferDetailTitle = parcel.readString();
        this.EcouponOfferDetailSubTitle = parcel.readString();
        this.EcouponOfferDetailDescription = parcel.readString();
        this.EndDate = parcel.readString();
        this.EcouponAmount = parcel.readFloat();
        this.ECouponCode = parcel.readString();
        this.Sku = parcel.readString();
        this.ImageData = parcel.readString();
        this.ProductName = parcel.readString();
        this.Brand = parcel.readString();
        this.RegularPrice = parcel.readFloat();
        this.RetailPrice = parcel.readFloat();
        this.RelevancyScore = parcel.readFloat();
        this.EcouponDesc = parcel.readString();
        this.EcouponActive = parcel.readByte() != (byte) 0;
        this.EcouponHadUsed = parcel.readByte() != (byte) 0;
        this.HasPersonalization = parcel.readByte() != (byte) 0;
        this.CatalogId = parcel.readInt();
        this.IsOutOfStock = parcel.readByte() != (byte) 0;
        this.ExpiredTime = parcel.readString();
        this.IsPlusOneItem = parcel.readByte() != (byte) 0;
        this.ProductId = parcel.readInt();
        this.Quantity = parcel.readInt();
        this.FrequentlyPurchasedOrder = parcel.readInt();
        this.LastPurchaseDate = parcel.readString();
        this.InCartItemCount = parcel.readInt();
        this.SaveForLaterItemId = parcel.readString();
        this.DiscountMessage = parcel.readString();
        this.IsDiscountinued = parcel.readByte() != (byte) 0;
        this.OriginalSku = parcel.readString();
        this.IsPhaseOut = parcel.readByte() != (byte) 0;
        this.PhaseOut = parcel.readString();
        this.OnSaleOrder = parcel.readInt();
        if (parcel.readByte() != (byte) 0) {
            z = true;
        } else {
            z = false;
        }
        this.IsSalePrice = z;
        this.SavingMessage = parcel.readString();
        if (parcel.readByte() != (byte) 0) {
            z2 = true;
        } else {
            z2 = false;
        }
        this.IsLowPrice = z2;
        this.OptionAttrName1 = parcel.readString();
        this.OptionAttrValue1 = parcel.readString();
        this.OptionAttrName2 = parcel.readString();
        this.OptionAttrValue2 = parcel.readString();
    }

    public MyListItem() {
    }

    /**
     * This sequence is the contract for the Parcel constructor. Add a field in the same position
     * on both sides. Each boolean is written as byte 1 or 0.
     */
    public void writeToParcel(Parcel parcel, int i) {
        byte b;
        byte b2;
        byte b3;
        byte b4;
        byte b5;
        byte b6;
        byte b7;
        byte b8;
        byte b9;
        parcel.writeString(this.ServerImagePath);
        parcel.writeString(this.EcouponOfferDetailTitle);
        parcel.writeString(this.EcouponOfferDetailSubTitle);
        parcel.writeString(this.EcouponOfferDetailDescription);
        parcel.writeString(this.EndDate);
        parcel.writeFloat(this.EcouponAmount);
        parcel.writeString(this.ECouponCode);
        parcel.writeString(this.Sku);
        parcel.writeString(this.ImageData);
        parcel.writeString(this.ProductName);
        parcel.writeString(this.Brand);
        parcel.writeFloat(this.RegularPrice);
        parcel.writeFloat(this.RetailPrice);
        parcel.writeFloat(this.RelevancyScore);
        parcel.writeString(this.EcouponDesc);
        if (this.EcouponActive) {
            b = (byte) 1;
        } else {
            b = (byte) 0;
        }
        parcel.writeByte(b);
        if (this.EcouponHadUsed) {
            b2 = (byte) 1;
        } else {
            b2 = (byte) 0;
        }
        parcel.writeByte(b2);
        if (this.HasPersonalization) {
            b3 = (byte) 1;
        } else {
            b3 = (byte) 0;
        }
        parcel.writeByte(b3);
        parcel.writeInt(this.CatalogId);
        if (this.IsOutOfStock) {
            b4 = (byte) 1;
        } else {
            b4 = (byte) 0;
        }
        parcel.writeByte(b4);
        parcel.writeString(this.ExpiredTime);
        if (this.IsPlusOneItem) {
            b5 = (byte) 1;
        } else {
            b5 = (byte) 0;
        }
        parcel.writeByte(b5);
        parcel.writeInt(this.ProductId);
        parcel.writeInt(this.Quantity);
        parcel.writeInt(this.FrequentlyPurchasedOrder);
        parcel.writeString(this.LastPurchaseDate);
        parcel.writeInt(this.InCartItemCount);
        parcel.writeString(this.SaveForLaterItemId);
        parcel.writeString(this.DiscountMessage);
        if (this.IsDiscountinued) {
            b6 = (byte) 1;
        } else {
            b6 = (byte) 0;
        }
        parcel.writeByte(b6);
        parcel.writeString(this.OriginalSku);
        if (this.IsPhaseOut) {
            b7 = (byte) 1;
        } else {
            b7 = (byte) 0;
        }
        parcel.writeByte(b7);
        parcel.writeString(this.PhaseOut);
        parcel.writeInt(this.OnSaleOrder);
        if (this.IsSalePrice) {
            b8 = (byte) 1;
        } else {
            b8 = (byte) 0;
        }
        parcel.writeByte(b8);
        parcel.writeString(this.SavingMessage);
        if (this.IsLowPrice) {
            b9 = (byte) 1;
        } else {
            b9 = (byte) 0;
        }
        parcel.writeByte(b9);
        parcel.writeString(this.OptionAttrName1);
        parcel.writeString(this.OptionAttrValue1);
        parcel.writeString(this.OptionAttrName2);
        parcel.writeString(this.OptionAttrValue2);
    }

    public void setECouponActive(boolean z) {
        this.EcouponActive = z;
    }

    public String getSku() {
        return this.Sku;
    }

    /**
     * The coupon amount goes through PriceUtils, while the regular and retail prices use
     * ProductUtil.
     */
    public String getECouponAmount() {
        return PriceUtils.formatPrice(this.EcouponAmount);
    }

    public String getRegularPrice() {
        return ProductUtil.formatPrice(this.RegularPrice);
    }

    public String getRetailPrice() {
        return ProductUtil.formatPrice(this.RetailPrice);
    }

    /**
     * This item type never reports an ecoupon or promotion.
     */
    public boolean isEcouponOrPromotion() {
        return false;
    }

    public boolean isSalePrice() {
        return this.IsSalePrice;
    }

    public String getImageUrl() {
        return this.ServerImagePath;
    }

    /**
     * A null or empty message is returned as is, without the prefix. Otherwise "2.00" becomes "You
     * save 2.00".
     */
    public String getSavingsMessage() {
        if (TextUtils.isEmpty(this.SavingMessage)) {
            return this.SavingMessage;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("You save ");
        builder.append(this.SavingMessage);
        return builder.toString();
    }

    public boolean isEverydayLowPrice() {
        return this.IsLowPrice;
    }
}
