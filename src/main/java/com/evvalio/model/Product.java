package com.evvalio.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dalrodex.model.product.PriceDisplay;
import com.dalrodex.util.ProductUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One product of a product list or landing page. Field names match the server payload. The
 * PriceDisplay getters come from the sale and low-price flags, the savings text and the two float
 * prices, as in the detail page's items.
 */
public class Product implements Parcelable, PriceDisplay {
    public int ProductId;
    public String ProductName;
    public String BrandName;
    public String ImageUrlMedium;
    public String ImageUrlLarge;
    public String ImageUrlZoom;
    public float RetailPrice;
    public float RegularPrice;
    public String SavingMessage;
    public boolean IsSalePrice;
    public boolean IsLowPrice;
    public boolean IsYoYoPicks;
    public boolean IsCasaPicks;
    public float ReviewStars;

    public Product() {
    }

    /**
     * Reads in the same order as writeToParcel. Booleans travel as one byte each.
     */
    public Product(Parcel in) {
        ProductId = in.readInt();
        ProductName = in.readString();
        BrandName = in.readString();
        ImageUrlMedium = in.readString();
        ImageUrlLarge = in.readString();
        ImageUrlZoom = in.readString();
        RetailPrice = in.readFloat();
        RegularPrice = in.readFloat();
        SavingMessage = in.readString();
        IsSalePrice = in.readByte() != 0;
        IsLowPrice = in.readByte() != 0;
        IsYoYoPicks = in.readByte() != 0;
        IsCasaPicks = in.readByte() != 0;
        ReviewStars = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ProductId);
        dest.writeString(ProductName);
        dest.writeString(BrandName);
        dest.writeString(ImageUrlMedium);
        dest.writeString(ImageUrlLarge);
        dest.writeString(ImageUrlZoom);
        dest.writeFloat(RetailPrice);
        dest.writeFloat(RegularPrice);
        dest.writeString(SavingMessage);
        dest.writeByte((byte) (IsSalePrice ? 1 : 0));
        dest.writeByte((byte) (IsLowPrice ? 1 : 0));
        dest.writeByte((byte) (IsYoYoPicks ? 1 : 0));
        dest.writeByte((byte) (IsCasaPicks ? 1 : 0));
        dest.writeFloat(ReviewStars);
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    /**
     * The lines a product row shows: the brand, then the product name, as the saved lists show
     * them. Without a brand the name is the only line.
     */
    public List<String> getProductNames() {
        List<String> names = new ArrayList<String>();
        if (!TextUtils.isEmpty(BrandName)) {
            names.add(BrandName);
        }
        names.add(ProductName);
        return names;
    }

    @Override
    public String getRegularPrice() {
        return ProductUtil.formatPrice(RegularPrice);
    }

    @Override
    public String getRetailPrice() {
        return ProductUtil.formatPrice(RetailPrice);
    }

    /**
     * Null or empty text is returned unchanged. Otherwise "$2.50" becomes "You save $2.50".
     */
    @Override
    public String getSavingsMessage() {
        return TextUtils.isEmpty(SavingMessage) ? SavingMessage : "You save " + SavingMessage;
    }

    @Override
    public boolean isSalePrice() {
        return IsSalePrice;
    }

    @Override
    public boolean isEverydayLowPrice() {
        return IsLowPrice;
    }

    /**
     * A list product carries no ecoupon or promotion.
     */
    @Override
    public boolean isEcouponOrPromotion() {
        return false;
    }
}
