/*
 * Carries one order's item groups, amounts, flags, shipping and payment info, and moves the whole
 * tree through an Android Parcel, rebuilding item groups through OrderDetailItemGroup.CREATOR. It
 * also implements CartInfo, turning its float amounts into strings so an order's totals can be
 * read through the same interface as a cart. The Parcel constructor and writeToParcel must keep
 * one exact field order.
 */
package com.dalrodex.api.dalrodex.response.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrodex.api.dalrodex.response.cart.CartResponse;
import com.evvalio.model.infer.CartInfo;

import java.util.ArrayList;

public class OrderDetailResponse implements Parcelable, CartInfo {

    /**
     * Created up front so that readTypedList in the Parcel constructor fills an existing list
     * instead of meeting null.
     */
    public ArrayList<OrderDetailItemGroup> ItemGroups = new ArrayList<OrderDetailItemGroup>();
    public boolean EnableCancel;
    public boolean EnableReturn;
    public boolean EnablePrintReturnLabel;
    public String OrderId;
    public String OrderDate;
    public float TotalAmount;
    public float ChargeAmount;
    public float SubTotal;
    public float Tax;
    public String TaxStates;
    public String PromotionCodeNames;
    public String PromotionCode;
    public String GCCode;
    public float ShippingFee;
    public float Discount;
    public float OrderCredit;
    public float Credits;
    public float DiapersForAYearCredit;
    public float DiaperDollars;
    public float RegistryRewards;
    public ShippingInfo ShippingInfo;
    public PaymentInfo PaymentInfo;
    public boolean IsNeedPayment;
    public String Status;
    public String StatusName;
    public float PromotionAndGcDiscount;
    public boolean HasBothNormalSkuAndGc;
    public boolean HasGiftCardSku;
    public boolean HasNormalSku;
    public boolean HasMultiGiftCardSku;
    public boolean HasSingleGiftCardSku;
    public String TotalFivePercentBackCredit;
    public String ReturnUpsInfoIds;
    public String GiftNote;
    
    public OrderDetailResponse() {
    }
    
    public OrderDetailResponse(Parcel source) {
        this();
        source.readTypedList(ItemGroups, OrderDetailItemGroup.CREATOR);
        // Booleans travel as one byte each, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        EnableCancel = source.readByte() != 0;
        EnableReturn = source.readByte() != 0;
        EnablePrintReturnLabel = source.readByte() != 0;
        OrderId = source.readString();
        OrderDate = source.readString();
        TotalAmount = source.readFloat();
        ChargeAmount = source.readFloat();
        SubTotal = source.readFloat();
        Tax = source.readFloat();
        TaxStates = source.readString();
        PromotionCodeNames = source.readString();
        PromotionCode = source.readString();
        GCCode = source.readString();
        ShippingFee = source.readFloat();
        Discount = source.readFloat();
        OrderCredit = source.readFloat();
        Credits = source.readFloat();
        DiapersForAYearCredit = source.readFloat();
        DiaperDollars = source.readFloat();
        RegistryRewards = source.readFloat();
        // readValue returns Object, so the cast fails at runtime if the stored value has another
        // type; the class loader lets Parcelable or Serializable payloads be rebuilt, and a null
        // written by writeValue reads back as null.
        ShippingInfo = (ShippingInfo) source.readValue(getClass().getClassLoader());
        PaymentInfo = (PaymentInfo) source.readValue(getClass().getClassLoader());
        // Uses the same byte encoding as above, written as a conditional instead of a comparison;
        // both forms read 0 as false.
        IsNeedPayment = source.readByte() == 0 ? false : true;
        Status = source.readString();
        StatusName = source.readString();
        PromotionAndGcDiscount = source.readFloat();
        HasBothNormalSkuAndGc = source.readByte() == 0 ? false : true;
        HasGiftCardSku = source.readByte() == 0 ? false : true;
        HasNormalSku = source.readByte() == 0 ? false : true;
        HasMultiGiftCardSku = source.readByte() == 0 ? false : true;
        HasSingleGiftCardSku = source.readByte() == 0 ? false : true;
        TotalFivePercentBackCredit = source.readString();
        ReturnUpsInfoIds = source.readString();
        GiftNote = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order mirrors the Parcel constructor field for field, so a new field must be added
        // at the same position in both.
        dest.writeTypedList(ItemGroups);
        dest.writeByte((byte) (EnableCancel ? 1 : 0));
        dest.writeByte((byte) (EnableReturn ? 1 : 0));
        dest.writeByte((byte) (EnablePrintReturnLabel ? 1 : 0));
        dest.writeString(OrderId);
        dest.writeString(OrderDate);
        dest.writeFloat(TotalAmount);
        dest.writeFloat(ChargeAmount);
        dest.writeFloat(SubTotal);
        dest.writeFloat(Tax);
        dest.writeString(TaxStates);
        dest.writeString(PromotionCodeNames);
        dest.writeString(PromotionCode);
        dest.writeString(GCCode);
        dest.writeFloat(ShippingFee);
        dest.writeFloat(Discount);
        dest.writeFloat(OrderCredit);
        dest.writeFloat(Credits);
        dest.writeFloat(DiapersForAYearCredit);
        dest.writeFloat(DiaperDollars);
        dest.writeFloat(RegistryRewards);
        // writeValue tags each value with its kind, so these two fields must hold types Parcel can
        // write, such as Parcelable or Serializable, or writeValue throws.
        dest.writeValue(ShippingInfo);
        dest.writeValue(PaymentInfo);
        dest.writeByte((byte) (IsNeedPayment ? 1 : 0));
        dest.writeString(Status);
        dest.writeString(StatusName);
        dest.writeFloat(PromotionAndGcDiscount);
        dest.writeByte((byte) (HasBothNormalSkuAndGc ? 1 : 0));
        dest.writeByte((byte) (HasGiftCardSku ? 1 : 0));
        dest.writeByte((byte) (HasNormalSku ? 1 : 0));
        dest.writeByte((byte) (HasMultiGiftCardSku ? 1 : 0));
        dest.writeByte((byte) (HasSingleGiftCardSku ? 1 : 0));
        dest.writeString(TotalFivePercentBackCredit);
        dest.writeString(ReturnUpsInfoIds);
        dest.writeString(GiftNote);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<OrderDetailResponse> CREATOR = new OrderDetailResponseCreator();

    /**
     * CartInfo implementation start here
     */
    @Override
    public String getOrderSubTotal() {
        // String.valueOf on a float gives its shortest decimal text, so a SubTotal of 10 becomes
        // "10.0" and 12.5 becomes "12.5"; every amount getter below follows the same rule.
        return String.valueOf(SubTotal);
    }

    @Override
    public String getShipping() {
        return String.valueOf(ShippingFee);
    }

    @Override
    public boolean HasRushShippingItem() {
        // This response holds no rush shipping data, so this always answers false and
        // getRushShippingFee gives null.
        return false;
    }

    @Override
    public String getRushShippingFee() {
        return null;
    }
    
    @Override
    public CartResponse.Cart.ShippingOption getShippingOption(){
        // No shipping option is stored here, so callers going through CartInfo get null and must
        // handle it.
        return null;
    }

    @Override
    public String getTax() {
        return String.valueOf(Tax);
    }

    @Override
    public String getCredits() {
        // Reports Credits only, not OrderCredit or the other credit fields.
        return String.valueOf(Credits);
    }

    @Override
    public String getPromos() {
        // Promos reports the combined promotion and gift card discount, not the Discount field on
        // its own.
        return String.valueOf(PromotionAndGcDiscount);
    }

    @Override
    public String getOrderTotal() {
        // The order total comes from TotalAmount, not ChargeAmount.
        return String.valueOf(TotalAmount);
    }
}
