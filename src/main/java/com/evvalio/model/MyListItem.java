/*
 * Models one product in a shopper's list, with stock, phase-out, e-coupon, personalization,
 * purchase-history and option-attribute data. It implements PriceDisplay, so shared price views
 * can read formatted prices, sale and low-price flags, the image and savings text from it. It is
 * also parcelable, so items can move between Android components. The Parcel constructor and
 * writeToParcel must keep the same field order, because a Parcel is read by position. Prices are
 * stored as floats and become display strings only in the getters.
 */
package com.evvalio.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dalrodex.model.product.PriceDisplay;
import com.dalrodex.util.ProductUtil;
import com.evvalio.util.PriceUtils;

public class MyListItem implements Parcelable, PriceDisplay {
    /**
     * Android uses this to rebuild items from a Parcel and to allocate arrays of them.
     */
    public static final Creator<MyListItem> CREATOR = new Creator<MyListItem>() {
        public final MyListItem createFromParcel(Parcel parcel) {
            return new MyListItem(parcel);
        }

        public final MyListItem[] newArray(int size) {
            return new MyListItem[size];
        }
    };
    public String Brand;
    public int CatalogId;
    public String DiscountMessage;
    public String ECouponCode;
    public boolean EcouponActive;
    public String EcouponDesc;
    /**
     * Raw e-coupon amount, which getECouponAmount formats for display.
     */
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
    /**
     * Raw prices, which getRegularPrice and getRetailPrice format through ProductUtil.
     */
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
     * Reads each field at the position where writeToParcel wrote it. Strings, floats and ints are
     * read directly, and each boolean is one byte where nonzero means true. Inserting or
     * reordering a read without the matching write shifts every later field into the wrong member.
     */
    public MyListItem(Parcel parcel) {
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
        this.IsSalePrice = parcel.readByte() != (byte) 0;
        this.SavingMessage = parcel.readString();
        this.IsLowPrice = parcel.readByte() != (byte) 0;
        this.OptionAttrName1 = parcel.readString();
        this.OptionAttrValue1 = parcel.readString();
        this.OptionAttrName2 = parcel.readString();
        this.OptionAttrValue2 = parcel.readString();
    }

    /**
     * Leaves strings null, numbers zero and flags false for callers that fill the fields directly.
     */
    public MyListItem() {
    }

    /**
     * Defines the Parcel layout; the Parcel constructor relies on the order here, not on the
     * declaration order.
     */
    public void writeToParcel(Parcel parcel, int flags) {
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
        parcel.writeByte((byte) (this.EcouponActive ? 1 : 0));
        parcel.writeByte((byte) (this.EcouponHadUsed ? 1 : 0));
        parcel.writeByte((byte) (this.HasPersonalization ? 1 : 0));
        parcel.writeInt(this.CatalogId);
        parcel.writeByte((byte) (this.IsOutOfStock ? 1 : 0));
        parcel.writeString(this.ExpiredTime);
        parcel.writeByte((byte) (this.IsPlusOneItem ? 1 : 0));
        parcel.writeInt(this.ProductId);
        parcel.writeInt(this.Quantity);
        parcel.writeInt(this.FrequentlyPurchasedOrder);
        parcel.writeString(this.LastPurchaseDate);
        parcel.writeInt(this.InCartItemCount);
        parcel.writeString(this.SaveForLaterItemId);
        parcel.writeString(this.DiscountMessage);
        parcel.writeByte((byte) (this.IsDiscountinued ? 1 : 0));
        parcel.writeString(this.OriginalSku);
        parcel.writeByte((byte) (this.IsPhaseOut ? 1 : 0));
        parcel.writeString(this.PhaseOut);
        parcel.writeInt(this.OnSaleOrder);
        parcel.writeByte((byte) (this.IsSalePrice ? 1 : 0));
        parcel.writeString(this.SavingMessage);
        parcel.writeByte((byte) (this.IsLowPrice ? 1 : 0));
        parcel.writeString(this.OptionAttrName1);
        parcel.writeString(this.OptionAttrValue1);
        parcel.writeString(this.OptionAttrName2);
        parcel.writeString(this.OptionAttrValue2);
    }

    /**
     * This is the only setter in the class, and the other fields are public and written directly.
     */
    public void setECouponActive(boolean active) {
        this.EcouponActive = active;
    }

    public String getSku() {
        return this.Sku;
    }

    /**
     * The e-coupon amount goes through PriceUtils.formatPrice while the regular and retail prices
     * use ProductUtil.formatPrice, so a change to one formatter leaves the other prices as they
     * were.
     */
    public String getECouponAmount() {
        return PriceUtils.formatPrice(this.EcouponAmount);
    }

    /**
     * Formats the float on each call, so a later change to RegularPrice shows up on the next call.
     */
    public String getRegularPrice() {
        return ProductUtil.formatPrice(this.RegularPrice);
    }

    public String getRetailPrice() {
        return ProductUtil.formatPrice(this.RetailPrice);
    }

    /**
     * Always false for list items, whatever the e-coupon fields hold.
     */
    public boolean isEcouponOrPromotion() {
        return false;
    }

    public boolean isSalePrice() {
        return this.IsSalePrice;
    }

    /**
     * Price displays take the image from ServerImagePath, not from ImageData.
     */
    public String getImageUrl() {
        return this.ServerImagePath;
    }

    /**
     * A null or empty SavingMessage is returned unchanged, so callers may get null. Otherwise it
     * gets a prefix: "$5.00" gives "You save $5.00".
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

    /**
     * Answers the PriceDisplay everyday-low-price query from IsLowPrice.
     */
    public boolean isEverydayLowPrice() {
        return this.IsLowPrice;
    }
}
