/*
 * Holds one order line as public fields and moves it across Android Parcels. The Parcel
 * constructor reads every field in the exact sequence writeToParcel writes it, and CREATOR hands
 * parcel reads to that constructor through OrderItemCreator. Nested OrderIssue, WarrantyItem,
 * GiftCardNote, Coupon and Promotion values travel inside the same parcel through their own
 * creators. The getters expose the fields to the OrderPriceDisplay and ColorOrSize interfaces, and
 * the price getters pass floats through ProductUtil.formatPrice. Any added field must be written
 * and read at the same position in both methods, or every later read shifts.
 */
package com.dalrodex.api.dalrodex.response.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrodex.api.dalrodex.model.Coupon;
import com.dalrodex.api.dalrodex.model.Promotion;
import com.dalrodex.model.order.OrderPriceDisplay;
import com.dalrodex.util.ProductUtil;
import com.evvalio.model.ColorOrSize;
import com.evvalio.model.GiftCardNote;
import com.evvalio.util.Util;

import java.util.ArrayList;
import java.util.List;

public class OrderItem implements Parcelable, OrderPriceDisplay, ColorOrSize {
    public int OrderItemId;
    public String SKU;
    public String Name;
    public String Brand;
    public int CategoryId;
    public String CategoryName;
    public int ProductId;
    public String Uri;
    public String ImageUrl;
    public String ImageUrlZoom;
    public int Quantity;
    public float Price;
    public float Discount;
    public float CouponValue;
    public String SubPromotionCode;
    public float ReferralDiscount;
    public float TotalItemDiscount;
    /**
     * Option strings start empty rather than null, but the Parcel constructor overwrites them with
     * whatever was written, which may be null.
     */
    public String Color = "";
    public String ColorsWatch = "";
    public String Size = "";
    public String OptionAttrName1 = "";
    public String OptionAttrValue1 = "";
    public String OptionAttrName2 = "";
    public String OptionAttrValue2 = "";
    public String CatalogCode;
    public int CatalogId;
    public String GroupName;
    public float GiftWrapUnitCost;
    public String GiftNote;
    public String DeliveryMessage;
    public String ShipmentTitle;
    public boolean IsPlusOneItem;
    public boolean IsGiftWrap;
    public String Type = "";
    /**
     * The list fields are created here so the Parcel constructor can fill them in place with
     * readTypedList and readStringList.
     */
    public ArrayList<GiftCardNote> GiftCardNotes = new ArrayList<GiftCardNote>();
    public ArrayList<WarrantyItem> Warranties = new ArrayList<WarrantyItem>();
    public ArrayList<String> GiftNoteList = new ArrayList<String>();

    public String AddedFrom;
    public float ExtentedTotal;
    /**
     * Null when the item has no issue; writeParcelable and readParcelable carry a null value
     * through the parcel.
     */
    public OrderIssue ItemIssue;

    public ArrayList<Coupon> CouponDiscountList = new ArrayList<Coupon>();
    public ArrayList<Promotion> PromotionDiscountList = new ArrayList<Promotion>();

	/**
	 * These three fields come last in the parcel order, after the coupon and promotion lists.
	 */
	public boolean IsSalePrice;
	public float RegularPrice;
	public String SavingMessage;

    public OrderItem() {}

    public OrderItem(Parcel in) {
        // Runs the no-argument constructor, so the field initializers have created the lists
        // before the typed-list reads below fill them.
        this();
        OrderItemId = in.readInt();
        SKU = in.readString();
        Name = in.readString();
        Brand = in.readString();
        CategoryId = in.readInt();
        CategoryName = in.readString();
        ProductId = in.readInt();
        Uri = in.readString();
        ImageUrl = in.readString();
        ImageUrlZoom = in.readString();
        Quantity = in.readInt();
        Price = in.readFloat();
        Discount = in.readFloat();
        CouponValue = in.readFloat();
        SubPromotionCode = in.readString();
        ReferralDiscount = in.readFloat();
        TotalItemDiscount = in.readFloat();
        Color = in.readString();
        ColorsWatch = in.readString();
        Size = in.readString();
        OptionAttrName1 = in.readString();
        OptionAttrValue1 = in.readString();
        OptionAttrName2 = in.readString();
        OptionAttrValue2 = in.readString();
        CatalogCode = in.readString();
        CatalogId = in.readInt();
        GroupName = in.readString();
        GiftWrapUnitCost = in.readFloat();
        GiftNote = in.readString();
        DeliveryMessage = in.readString();
        ShipmentTitle = in.readString();
        // Booleans travel as one byte each: writeToParcel writes 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        IsPlusOneItem = in.readByte() != 0;
        IsGiftWrap = in.readByte() != 0;
        // GiftCardNotes sits between the booleans and Type in the stream; moving it here or in
        // writeToParcel alone would misalign every later field.
        in.readTypedList(GiftCardNotes, GiftCardNote.CREATOR);
        Type = in.readString();
        AddedFrom = in.readString();
        ExtentedTotal = in.readFloat();
        // The class loader of OrderItem is passed so the parcel can load OrderIssue by the class
        // name writeParcelable recorded and find its CREATOR.
        ItemIssue = in.readParcelable(getClass().getClassLoader());
        in.readTypedList(Warranties, WarrantyItem.CREATOR);
        in.readStringList(GiftNoteList);
        in.readTypedList(CouponDiscountList, Coupon.CREATOR);
        in.readTypedList(PromotionDiscountList, Promotion.CREATOR);

        IsSalePrice = in.readByte() != 0;
        RegularPrice = in.readFloat();
        SavingMessage = in.readString();
    }

    /**
     * Writes fields in the same order the Parcel constructor reads them; flags are passed on only
     * to the nested ItemIssue write.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(OrderItemId);
        dest.writeString(SKU);
        dest.writeString(Name);
        dest.writeString(Brand);
        dest.writeInt(CategoryId);
        dest.writeString(CategoryName);
        dest.writeInt(ProductId);
        dest.writeString(Uri);
        dest.writeString(ImageUrl);
        dest.writeString(ImageUrlZoom);
        dest.writeInt(Quantity);
        dest.writeFloat(Price);
        dest.writeFloat(Discount);
        dest.writeFloat(CouponValue);
        dest.writeString(SubPromotionCode);
        dest.writeFloat(ReferralDiscount);
        dest.writeFloat(TotalItemDiscount);
        dest.writeString(Color);
        dest.writeString(ColorsWatch);
        dest.writeString(Size);
        dest.writeString(OptionAttrName1);
        dest.writeString(OptionAttrValue1);
        dest.writeString(OptionAttrName2);
        dest.writeString(OptionAttrValue2);
        dest.writeString(CatalogCode);
        dest.writeInt(CatalogId);
        dest.writeString(GroupName);
        dest.writeFloat(GiftWrapUnitCost);
        dest.writeString(GiftNote);
        dest.writeString(DeliveryMessage);
        dest.writeString(ShipmentTitle);
        dest.writeByte((byte) (IsPlusOneItem ? 1 : 0));
        dest.writeByte((byte) (IsGiftWrap ? 1 : 0));
        dest.writeTypedList(GiftCardNotes);
        dest.writeString(Type);
        dest.writeString(AddedFrom);
        dest.writeFloat(ExtentedTotal);
        dest.writeParcelable(ItemIssue, flags);
        dest.writeTypedList(Warranties);
        dest.writeStringList(GiftNoteList);
        dest.writeTypedList(CouponDiscountList);
        dest.writeTypedList(PromotionDiscountList);

        dest.writeByte((byte) (IsSalePrice ? 1 : 0));
        dest.writeFloat(RegularPrice);
        dest.writeString(SavingMessage);
    }

    /**
     * Android looks up this field by the name CREATOR; it delegates to the Parcel constructor
     * through OrderItemCreator.
     */
    public static final Parcelable.Creator<OrderItem> CREATOR = new OrderItemCreator();

    @Override
    public int describeContents() {
        // Returns 0, reporting no special contents such as file descriptors.
        return 0;
    }

    public String getDiscount() {
        // Passes the String.valueOf text of TotalItemDiscount as both arguments to
        // Util.checkToString; for 2.5f both are "2.5".
        return Util.checkToString(String.valueOf(TotalItemDiscount), String.valueOf(TotalItemDiscount));
    }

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

    @Override
    public String getDiscountedPrice() {
        // The discounted price is Price itself, formatted by ProductUtil.formatPrice; no discount
        // field is subtracted here.
        return ProductUtil.formatPrice(Price);
    }

    @Override
    public String getTotalPrice() {
        // Uses the stored ExtentedTotal rather than computing Price times Quantity.
        return ProductUtil.formatPrice(ExtentedTotal);
    }

    @Override
    public String getRegularPrice() {
        return ProductUtil.formatPrice(RegularPrice);
    }

    @Override
    public int getQuantity() {
        return Quantity;
    }

    @Override
    public List<Promotion> getPromotionList() {
        // Returns the live list, not a copy, so a caller that modifies it changes this item.
        return PromotionDiscountList;
    }

    @Override
    public List<Coupon> getCouponList() {
        return CouponDiscountList;
    }

    @Override
    public boolean isSalePrice() {
        return IsSalePrice;
    }

    @Override
    public String getOrderSavingMessage() {
        return SavingMessage;
    }

    /**
     * Issue details reported against the item; the class is parcelled on its own and embedded in
     * OrderItem through writeParcelable.
     */
    public static class OrderIssue implements Parcelable {
        public int IssueQty;
        public String IssueTitle;
        public int NewReplacementOrderId;
        public String PaymentType;
        public float CreditAmount;
        public float RefundAmount;
        public int ReturnQty;
        public String LastFourCardNumber;

        public OrderIssue() {
            super();
        }

        /**
         * Reads the eight fields in the order writeToParcel writes them, so the two methods must
         * change together.
         */
        public OrderIssue(Parcel in) {
            IssueQty = in.readInt();
            IssueTitle = in.readString();
            NewReplacementOrderId = in.readInt();
            PaymentType = in.readString();
            CreditAmount = in.readFloat();
            RefundAmount = in.readFloat();
            ReturnQty = in.readInt();
            LastFourCardNumber = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(IssueQty);
            dest.writeString(IssueTitle);
            dest.writeInt(NewReplacementOrderId);
            dest.writeString(PaymentType);
            dest.writeFloat(CreditAmount);
            dest.writeFloat(RefundAmount);
            dest.writeInt(ReturnQty);
            dest.writeString(LastFourCardNumber);
        }

        /**
         * Delegates to OrderIssueCreator, which calls the Parcel constructor above.
         */
        public static final Parcelable.Creator<OrderIssue> CREATOR = new OrderIssueCreator();
    }
}
