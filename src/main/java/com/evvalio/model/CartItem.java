/*
 * Models one line of a shopping cart: product identity, quantity and prices, delivery text, option
 * attributes, gift wrap, warranty and promotion details. Instances move between Android components
 * as Parcels, with writeToParcel and the Parcel constructor walking the same long field sequence,
 * including typed lists of gift notes, promotions, coupons and nested AdditionalItem records and
 * two nested Parcelable objects. Through OrderPriceDisplay it reports formatted unit, line and
 * regular prices and exposes its promotion and coupon lists, and through ColorOrSize it exposes
 * its color, size and option attribute strings.
 */
package com.evvalio.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dalrodex.api.dalrodex.model.Coupon;
import com.dalrodex.api.dalrodex.model.Promotion;
import com.dalrodex.api.response.cart.RushShipping;
import com.dalrodex.api.response.cart.SkuSaleLimitation;
import com.dalrodex.model.order.OrderPriceDisplay;
import com.dalrodex.util.ProductUtil;

import java.util.ArrayList;
import java.util.List;

public class CartItem implements Parcelable, OrderPriceDisplay, ColorOrSize {
    public int Id;
    public String SKU;
    public String Name;
    public int ProductId;
    public int Quantity;
    /**
     * Price is per unit: getDiscountedPrice formats it directly, while getTotalPrice multiplies it
     * by Quantity.
     */
    public float Price;
    /**
     * Discount is subtracted once from the whole line in getTotalPrice, not per unit.
     */
    public float Discount;
    public String ImageUrl;
    public String ImageUrl2;
    public String ImageUrlZoom;
    public String DeliveryDate;
    public String ShipMessage;
    public boolean IsShipFreight;
    public boolean IsGift;
    public String DeliveryMessage;
    public String CatalogCode;
    public int CatalogId;

    public float CouponValue;
    public String ReferralDiscount;
    public String SubPromotionCode;
    /**
     * These empty-string defaults hold only for instances built with the no-argument constructor;
     * the Parcel constructor overwrites them with whatever was written, which can be null.
     */
    public String Color = "";
    public String ColorsWatch = "";
    public String Size = "";
    public String OptionAttrName1 = "";
    public String OptionAttrName2 = "";
    public String OptionAttrValue1 = "";
    public String OptionAttrValue2 = "";
    public boolean IsSample;
    public String GroupName;

    public String ShipmentTitle;
    public boolean IsPlusOneItem;
    public float UnitPrice;
    public ArrayList<GiftCardNote> GiftCardNotes = new ArrayList<>();
    public boolean IsCanGiftWrap;
    public boolean IsMustGiftWrap;
    public float GiftWrapUnitCost;
    public int GiftQuantity;
    public String Type;
    public float GiftWrapPrice;

    public boolean IsWarrantyAvailable;

    public String SavingMessage;

    /**
     * These three lists, like GiftCardNotes, start non-null because the Parcel constructor fills
     * the existing instances through readTypedList instead of assigning new ones.
     */
    public ArrayList<PromotionItem> PromotionDiscountList = new ArrayList<>();
    public ArrayList<Coupon> CouponDiscountList = new ArrayList<>();
    public ArrayList<AdditionalItem> AdditionalItemList = new ArrayList<>();

    // If there is a plan, then hasPlans = true;
    public boolean hasPlans;

    // If it is a giftcard
    public boolean isGiftCard;

    public boolean IsSalePrice;
    /**
     * RegularPrice is per unit; getRegularPrice multiplies it by Quantity without subtracting
     * Discount.
     */
    public float RegularPrice;

    public boolean IsRushShipAutoRemoved;
    public RushShipping RushShipping;
    public String SaleLimitType;
    public SkuSaleLimitation SkuSaleLimitation;

    public CartItem() {

    }

    /**
     * Each read here must match the type and position of the matching write in writeToParcel;
     * booleans travel as one byte each, nonzero meaning true, and a single mismatch shifts every
     * later field.
     */
    public CartItem(Parcel in) {
        this.Id = in.readInt();
        this.SKU = in.readString();
        this.Name = in.readString();
        this.ProductId = in.readInt();
        this.Quantity = in.readInt();
        this.Price = in.readFloat();
        this.Discount = in.readFloat();
        this.ImageUrl = in.readString();
        this.ImageUrl2 = in.readString();
        this.ImageUrlZoom = in.readString();
        this.DeliveryDate = in.readString();
        this.ShipMessage = in.readString();
        this.IsShipFreight = in.readByte() != 0;
        this.IsGift = in.readByte() != 0;
        this.DeliveryMessage = in.readString();
        this.CatalogCode = in.readString();
        this.CatalogId = in.readInt();
        this.CouponValue = in.readFloat();
        this.ReferralDiscount = in.readString();
        this.SubPromotionCode = in.readString();
        this.Color = in.readString();
        this.ColorsWatch = in.readString();
        this.Size = in.readString();
        this.OptionAttrName1 = in.readString();
        this.OptionAttrName2 = in.readString();
        this.OptionAttrValue1 = in.readString();
        this.OptionAttrValue2 = in.readString();
        this.IsSample = in.readByte() != 0;
        this.GroupName = in.readString();
        this.ShipmentTitle = in.readString();
        this.IsPlusOneItem = in.readByte() != 0;
        this.UnitPrice = in.readFloat();
        // Appends into the preinitialized GiftCardNotes list using GiftCardNote.CREATOR; the same
        // pattern fills the promotion, coupon and additional-item lists below.
        in.readTypedList(this.GiftCardNotes, GiftCardNote.CREATOR);
        this.IsCanGiftWrap = in.readByte() != 0;
        this.IsMustGiftWrap = in.readByte() != 0;
        this.GiftWrapUnitCost = in.readFloat();
        this.GiftQuantity = in.readInt();
        this.Type = in.readString();
        this.GiftWrapPrice = in.readFloat();
        this.IsWarrantyAvailable = in.readByte() != 0;
        in.readTypedList(this.PromotionDiscountList, PromotionItem.CREATOR);
        in.readTypedList(this.CouponDiscountList, Coupon.CREATOR);
        in.readTypedList(this.AdditionalItemList, AdditionalItem.CREATOR);
        this.hasPlans = in.readByte() != 0;
        this.isGiftCard = in.readByte()!= 0;
        this.IsSalePrice = in.readByte()!= 0;
        this.RegularPrice = in.readFloat();
        this.IsRushShipAutoRemoved = in.readByte() != 0;
        // The nested Parcelables are read with CartItem's own class loader, matching the
        // writeParcelable calls for RushShipping and SkuSaleLimitation, which record each object's
        // class so it can be recreated here.
        this.RushShipping = in.readParcelable(getClass().getClassLoader());
        this.SaleLimitType = in.readString();
        this.SkuSaleLimitation = in.readParcelable(getClass().getClassLoader());
        this.SavingMessage = in.readString();
    }

    /**
     * True when DeliveryMessage is non-null and non-empty; DeliveryDate is not consulted.
     */
    public boolean hasAvailableDate() {
        return !TextUtils.isEmpty(DeliveryMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CartItem> CREATOR = new Creator<CartItem>() {
        @Override
        public CartItem createFromParcel(Parcel in) {
            return new CartItem(in);
        }

        @Override
        public CartItem[] newArray(int size) {
            return new CartItem[size];
        }
    };

    /**
     * Writes the same sequence the Parcel constructor reads, ending with SavingMessage; the flags
     * value is passed on unchanged to the two nested writeParcelable calls.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(SKU);
        dest.writeString(Name);
        dest.writeInt(ProductId);
        dest.writeInt(Quantity);
        dest.writeFloat(Price);
        dest.writeFloat(Discount);
        dest.writeString(ImageUrl);
        dest.writeString(ImageUrl2);
        dest.writeString(ImageUrlZoom);
        dest.writeString(DeliveryDate);
        dest.writeString(ShipMessage);
        dest.writeByte((byte) (IsShipFreight ? 1 : 0));
        dest.writeByte((byte) (IsGift ? 1 : 0));
        dest.writeString(DeliveryMessage);
        dest.writeString(CatalogCode);
        dest.writeInt(CatalogId);
        dest.writeFloat(CouponValue);
        dest.writeString(ReferralDiscount);
        dest.writeString(SubPromotionCode);
        dest.writeString(Color);
        dest.writeString(ColorsWatch);
        dest.writeString(Size);
        dest.writeString(OptionAttrName1);
        dest.writeString(OptionAttrName2);
        dest.writeString(OptionAttrValue1);
        dest.writeString(OptionAttrValue2);
        dest.writeByte((byte) (IsSample ? 1 : 0));
        dest.writeString(GroupName);
        dest.writeString(ShipmentTitle);
        dest.writeByte((byte) (IsPlusOneItem ? 1 : 0));
        dest.writeFloat(UnitPrice);
        dest.writeTypedList(GiftCardNotes);
        dest.writeByte((byte) (IsCanGiftWrap ? 1 : 0));
        dest.writeByte((byte) (IsMustGiftWrap ? 1 : 0));
        dest.writeFloat(GiftWrapUnitCost);
        dest.writeInt(GiftQuantity);
        dest.writeString(Type);
        dest.writeFloat(GiftWrapPrice);
        dest.writeByte((byte) (IsWarrantyAvailable ? 1 : 0));
        dest.writeTypedList(PromotionDiscountList);
        dest.writeTypedList(CouponDiscountList);
        dest.writeTypedList(AdditionalItemList);
        dest.writeByte((byte) (this.hasPlans ? 1 : 0));
        dest.writeByte((byte) (this.isGiftCard ? 1 : 0));
        dest.writeByte((byte) (this.IsSalePrice ? 1 : 0));
        dest.writeFloat(this.RegularPrice);
        dest.writeByte((byte) (this.IsRushShipAutoRemoved ? 1 : 0));
        dest.writeParcelable(this.RushShipping, flags);
        dest.writeString(this.SaleLimitType);
        dest.writeParcelable(this.SkuSaleLimitation, flags);
        dest.writeString(this.SavingMessage);
    }

    /**
     * The ColorOrSize getters below return the stored fields directly, so each may be empty or,
     * after unparceling, null.
     */
    @Override
    public String getColor() {
        return Color;
    }

    @Override
    public String getColorWatch() {
        return ColorsWatch;
    }

    @Override
    public String getSize() {
        return Size;
    }

    @Override
    public String getOptionAttrName1() {
        return OptionAttrName1;
    }

    @Override
    public String getOptionAttrName2() {
        return OptionAttrName2;
    }

    @Override
    public String getOptionAttrValue1() {
        return OptionAttrValue1;
    }

    @Override
    public String getOptionAttrValue2() {
        return OptionAttrValue2;
    }

    /**
     * One extra entry attached to a cart line, carrying gift-wrap note fields and warranty fields
     * with a quantity; it parcels its six fields in declaration order, and the Parcel constructor
     * reads them back in that same order.
     */
    public static class AdditionalItem implements Parcelable {
        public int BasketGiftWrapDetailId;
        public String GiftNote;
        public int WarrantyBasketItemId;
        public int WarrantyNumberOfYears;
        public float WarrantyPrice;
        public int qty;

        public AdditionalItem() {

        }

        public AdditionalItem(Parcel in) {
            this.BasketGiftWrapDetailId = in.readInt();
            this.GiftNote = in.readString();
            this.WarrantyBasketItemId = in.readInt();
            this.WarrantyNumberOfYears = in.readInt();
            this.WarrantyPrice = in.readFloat();
            this.qty = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.BasketGiftWrapDetailId);
            dest.writeString(this.GiftNote);
            dest.writeInt(this.WarrantyBasketItemId);
            dest.writeInt(this.WarrantyNumberOfYears);
            dest.writeFloat(this.WarrantyPrice);
            dest.writeInt(this.qty);
        }

        public static final Creator<AdditionalItem> CREATOR = new Creator<AdditionalItem>() {
            @Override
            public AdditionalItem createFromParcel(Parcel in) {
                return new AdditionalItem(in);
            }

            @Override
            public AdditionalItem[] newArray(int size) {
                return new AdditionalItem[size];
            }
        };
    }

    @Override
    public String getDiscountedPrice() {
        // Formats the per-unit Price only; neither Quantity nor Discount is applied.
        return ProductUtil.formatPrice(Price);
    }

    @Override
    public String getTotalPrice() {
        // Line total after the line discount: Price 10.0, Quantity 3 and Discount 5.0 give 30.0
        // minus 5.0 = 25.0 before formatting. The arithmetic is done in float.
        return ProductUtil.formatPrice((Price * Quantity) - Discount);
    }

    @Override
    public String getRegularPrice(){
        // RegularPrice 12.0 with Quantity 3 gives 36.0 before formatting; Discount is ignored
        // here.
        return ProductUtil.formatPrice(RegularPrice * Quantity);
    }

    @Override
    public int getQuantity() {
        return Quantity;
    }

    @Override
    public List<? extends Promotion> getPromotionList() {
        // Returns the field itself rather than a copy, so changes made through the returned list
        // change this item.
        return PromotionDiscountList;
    }

    @Override
    public List<Coupon> getCouponList() {
        // As with getPromotionList, the live CouponDiscountList is returned.
        return CouponDiscountList;
    }

    @Override
    public boolean isSalePrice() {
        return IsSalePrice;
    }

    @Override
    public String getOrderSavingMessage() {
        // Returns SavingMessage unchanged, possibly null.
        return SavingMessage;
    }
}
