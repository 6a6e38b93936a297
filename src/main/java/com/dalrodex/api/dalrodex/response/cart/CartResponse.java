/*
 * Models a cart response and moves it between Android components as Parcels. CartResponse, Cart,
 * ShippingOption, GiftNote and YourLocation each write their fields in writeToParcel and read them
 * back in the same order in a Parcel constructor, reached through a CREATOR. Nested objects go
 * through writeParcelable and are rebuilt by their own class's creator. The getters at the end
 * read totals from the nested Cart and turn them into strings, so they require Cart to be
 * non-null. Cart's three promo-list getters expose its lists through a read-only PromoCodeItem
 * view.
 */
package com.dalrodex.api.dalrodex.response.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvalio.model.AutoAppliedGcItem;
import com.evvalio.model.CartItem;
import com.evvalio.model.GiftCertificateItem;
import com.evvalio.model.PromotionItem;
import com.evvalio.model.infer.CartInfo;
import com.evvalio.model.infer.PromoCodeItem;

import java.util.ArrayList;

/**
 * Only the fields declared in this class are written to and read from the Parcel below.
 */
@SuppressWarnings("serial")
public class CartResponse extends QsTokenResponse implements Parcelable, CartInfo {
    public boolean HasBeautyBarProduct;
    public boolean InvalidSamplingSkuRemoved;
    public String RemoveSpecialMessage;
    public boolean IsNeedCVV2Hopup;
    public boolean IsFamilyhoodPlusFreeShipping;
    public boolean IsPlusOneItemHopup;
    public boolean IsRejectAutoApplyGc;
    public Cart Cart;
    /**
     * Created up front so the Parcel constructor has a non-null list for readStringList to fill.
     */
    public ArrayList<String> ErrorMessages = new ArrayList<String>();

    public GiftNote GiftNote;
    public YourLocation YourLocation;

    public CartResponse() {}

    /**
     * Order: Cart, seven flags and a string interleaved, the error list, then GiftNote and
     * YourLocation. This must mirror writeToParcel exactly.
     */
    public CartResponse(Parcel source) {
        this();
        // A null Cart written by writeParcelable comes back null here. Every getter at the bottom
        // then throws NullPointerException.
        this.Cart = source.readParcelable(getClass().getClassLoader());
        this.HasBeautyBarProduct = source.readByte() != 0;
        this.InvalidSamplingSkuRemoved = source.readByte() != 0;
        this.RemoveSpecialMessage = source.readString();
        this.IsNeedCVV2Hopup = source.readByte() != 0;
        this.IsFamilyhoodPlusFreeShipping = source.readByte() != 0;
        this.IsPlusOneItemHopup = source.readByte() != 0;
        this.IsRejectAutoApplyGc = source.readByte() != 0;
        // Fills the list made by the field initializer instead of allocating a new one.
        source.readStringList(this.ErrorMessages);

        // GiftNote and YourLocation are read last because they are written last.
        this.GiftNote = source.readParcelable(getClass().getClassLoader());
        this.YourLocation = source.readParcelable(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.Cart, flags);
        dest.writeByte((byte) (this.HasBeautyBarProduct ? 1 : 0));
        dest.writeByte((byte) (this.InvalidSamplingSkuRemoved ? 1 : 0));
        dest.writeString(this.RemoveSpecialMessage);
        dest.writeByte((byte) (this.IsNeedCVV2Hopup ? 1 : 0));
        dest.writeByte((byte) (this.IsFamilyhoodPlusFreeShipping ? 1 : 0));
        dest.writeByte((byte) (this.IsPlusOneItemHopup ? 1 : 0));
        dest.writeByte((byte) (this.IsRejectAutoApplyGc ? 1 : 0));
        // Writes the list as a count followed by each string, which readStringList in the
        // constructor expects.
        dest.writeStringList(this.ErrorMessages);

        dest.writeParcelable(this.GiftNote, flags);
        dest.writeParcelable(this.YourLocation, flags);
    }

    public static final Parcelable.Creator<CartResponse> CREATOR = new Parcelable.Creator<CartResponse>() {
        @Override
        public CartResponse createFromParcel(Parcel source) {
            return new CartResponse(source);
        }

        @Override
        public CartResponse[] newArray(int size) {
            return new CartResponse[size];
        }
    };

    /**
     * Money amounts are floats, but ShippingFee is a String. Both are parcelled in a fixed order
     * unrelated to the declaration order.
     */
    public static class Cart implements Parcelable {
        public float SubTotal;
        public float Tax;
        public float UsedCredit;
        public float UsedGiftCertificate;
        public String FreeShippingMessage;
        public String ShippingFee;
        public float CheckoutTotal;
        public float OrderCredit;
        public float Credits;
        public float DiapersForAYearCredit;
        public float DiaperDollars;
        public float RegistryRewards;
        public float TotalFivePercentBackCredit;
        public String PickUpContactPhone;
        public float PromotionAndGcDiscount;
        public float GiftWrapTotal;
        public float GiftWrapTatolCosts;
        public String AboutGiftWrapImageUrl;
        public String DeliveryDelayMessage;

        public ShippingOption ShippingOption;
        public boolean HasRushShippingItem;
        public float RushShippingFee;
        public float RushShippingFeeTax;

        /**
         * These four lists start empty so readTypedList in the Parcel constructor can append to
         * them. Without that, a Cart made by the no-arg constructor would hand out null lists.
         */
        public ArrayList<CartItem> CartItems = new ArrayList<CartItem>();
        public ArrayList<PromotionItem> PromotionItems = new ArrayList<PromotionItem>();
        public ArrayList<GiftCertificateItem> GiftCertificateItems = new ArrayList<GiftCertificateItem>();
        public ArrayList<AutoAppliedGcItem> AutoAppliedGcList = new ArrayList<AutoAppliedGcItem>();

        public Cart() {}

        /**
         * Reads the four typed lists first, then scalars in writeToParcel's order rather than
         * declaration order (SubTotal comes after FreeShippingMessage). ShippingOption follows,
         * and the rush-shipping fields come last.
         */
        public Cart(Parcel source) {
            this();
            // Each list is rebuilt with its element class's CREATOR, so the element type here must
            // match the one passed to writeTypedList.
            source.readTypedList(this.CartItems, CartItem.CREATOR);
            source.readTypedList(this.PromotionItems, PromotionItem.CREATOR);
            source.readTypedList(this.GiftCertificateItems, GiftCertificateItem.CREATOR);
            source.readTypedList(this.AutoAppliedGcList, AutoAppliedGcItem.CREATOR);
            this.ShippingFee = source.readString();
            this.Tax = source.readFloat();
            this.UsedCredit = source.readFloat();
            this.UsedGiftCertificate = source.readFloat();
            this.FreeShippingMessage = source.readString();
            this.SubTotal = source.readFloat();
            this.CheckoutTotal = source.readFloat();
            this.OrderCredit = source.readFloat();
            this.Credits = source.readFloat();
            this.DiapersForAYearCredit = source.readFloat();
            this.DiaperDollars = source.readFloat();
            this.RegistryRewards = source.readFloat();
            this.TotalFivePercentBackCredit = source.readFloat();
            this.PickUpContactPhone = source.readString();
            this.PromotionAndGcDiscount = source.readFloat();
            this.GiftWrapTotal = source.readFloat();
            this.GiftWrapTatolCosts = source.readFloat();
            this.AboutGiftWrapImageUrl = source.readString();
            this.DeliveryDelayMessage = source.readString();
            // Decoded by ShippingOption's own CREATOR, found through this class's loader. A null
            // written on the other side stays null.
            this.ShippingOption = source.readParcelable(getClass().getClassLoader());

            // The rush-shipping fields sit after ShippingOption on both sides. New fields appended
            // at the end must also go at the end of writeToParcel.
            this.HasRushShippingItem = source.readByte() != 0;
            this.RushShippingFee = source.readFloat();
            this.RushShippingFeeTax = source.readFloat();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes each element's fields through its own writeToParcel, in the
            // order the constructor reads the lists back.
            dest.writeTypedList(this.CartItems);
            dest.writeTypedList(this.PromotionItems);
            dest.writeTypedList(this.GiftCertificateItems);
            dest.writeTypedList(this.AutoAppliedGcList);
            dest.writeString(this.ShippingFee);
            dest.writeFloat(this.Tax);
            dest.writeFloat(this.UsedCredit);
            dest.writeFloat(this.UsedGiftCertificate);
            dest.writeString(this.FreeShippingMessage);
            dest.writeFloat(this.SubTotal);
            dest.writeFloat(this.CheckoutTotal);
            dest.writeFloat(this.OrderCredit);
            dest.writeFloat(this.Credits);
            dest.writeFloat(this.DiapersForAYearCredit);
            dest.writeFloat(this.DiaperDollars);
            dest.writeFloat(this.RegistryRewards);
            dest.writeFloat(this.TotalFivePercentBackCredit);
            dest.writeString(this.PickUpContactPhone);
            dest.writeFloat(this.PromotionAndGcDiscount);
            dest.writeFloat(this.GiftWrapTotal);
            dest.writeFloat(this.GiftWrapTatolCosts);
            dest.writeString(this.AboutGiftWrapImageUrl);
            dest.writeString(this.DeliveryDelayMessage);
            dest.writeParcelable(this.ShippingOption, flags);

            // One byte per boolean, 1 or 0, read back as non-zero meaning true.
            dest.writeByte((byte) (this.HasRushShippingItem ? 1 : 0));
            dest.writeFloat(this.RushShippingFee);
            dest.writeFloat(this.RushShippingFeeTax);
        }

        public static final Parcelable.Creator<Cart> CREATOR = new Parcelable.Creator<CartResponse.Cart>() {
            @Override
            public Cart createFromParcel(Parcel source) {
                return new Cart(source);
            }

            @Override
            public Cart[] newArray(int size) {
                return new Cart[size];
            }
        };

        /**
         * Four shipping strings, parcelled in declaration order.
         */
        public static class ShippingOption implements Parcelable {
            public String ShipOption;
            public String ShipTips;
            public String ShippingFee;
            public String ShippingMethod;

            public ShippingOption() {}

            /**
             * Must read the four strings in the same order writeToParcel writes them.
             */
            public ShippingOption(Parcel source) {
                this.ShipOption = source.readString();
                this.ShipTips = source.readString();
                this.ShippingFee = source.readString();
                this.ShippingMethod = source.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.ShipOption);
                dest.writeString(this.ShipTips);
                dest.writeString(this.ShippingFee);
                dest.writeString(this.ShippingMethod);
            }

            public static final Parcelable.Creator<ShippingOption> CREATOR = new Parcelable.Creator<ShippingOption>() {
                @Override
                public ShippingOption createFromParcel(Parcel source) {
                    return new ShippingOption(source);
                }

                @Override
                public ShippingOption[] newArray(int size) {
                    return new ShippingOption[size];
                }
            };

        }

        /**
         * Returns the same list object, not a copy. The wildcard lets callers read elements as
         * PromoCodeItem but not add to the list through this reference.
         */
        @SuppressWarnings("unchecked")
        public ArrayList<? extends PromoCodeItem> getPromotionItemList() {
            return this.PromotionItems;
        }

        /**
         * Same live-list view as above, over the gift certificate items.
         */
        @SuppressWarnings("unchecked")
        public ArrayList<? extends PromoCodeItem> getGiftCertificateItemList() {
            return this.GiftCertificateItems;
        }

        /**
         * Same live-list view, over the auto-applied gift certificate list.
         */
        @SuppressWarnings("unchecked")
        public ArrayList<? extends PromoCodeItem> getAutoAppliedGcItemList() {
            return this.AutoAppliedGcList;
        }
    }

    /**
     * Gift message settings. The note string, one flag byte and two ints are parcelled in
     * declaration order.
     */
    public static class GiftNote implements Parcelable {
        public String Note;
        public boolean IsHoliday;
        public int GiftNoteOption;
        public int GiftNoteMaxLength;

        public GiftNote() {}

        /**
         * Order: Note, IsHoliday as a byte, GiftNoteOption, GiftNoteMaxLength. This matches
         * writeToParcel.
         */
        public GiftNote(Parcel source) {
            this.Note = source.readString();
            this.IsHoliday = source.readByte() != 0;
            this.GiftNoteOption = source.readInt();
            this.GiftNoteMaxLength = source.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Note);
            dest.writeByte((byte) (this.IsHoliday ? 1 : 0));
            dest.writeInt(this.GiftNoteOption);
            dest.writeInt(this.GiftNoteMaxLength);
        }

        public static final Parcelable.Creator<GiftNote> CREATOR = new Parcelable.Creator<GiftNote>() {
            @Override
            public GiftNote createFromParcel(Parcel source) {
                return new GiftNote(source);
            }

            @Override
            public GiftNote[] newArray(int size) {
                return new GiftNote[size];
            }
        };
    }

    /**
     * Its only constructor reads from a Parcel, so an instance can only be built through it,
     * normally via YourLocationCreator.
     */
    public static class YourLocation implements Parcelable {
        public String ZipCode;
        public String CountryName;
        public boolean IsDeliverlable;
        public boolean IsIntl;
        public boolean IsUsTerr;

        /**
         * Reads two strings and then three flag bytes, in the order writeToParcel writes them.
         */
        public YourLocation(Parcel source) {
            this.ZipCode = source.readString();
            this.CountryName = source.readString();
            this.IsDeliverlable = source.readByte() != 0;
            this.IsIntl = source.readByte() != 0;
            this.IsUsTerr = source.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.ZipCode);
            dest.writeString(this.CountryName);
            dest.writeByte((byte) (this.IsDeliverlable ? 1 : 0));
            dest.writeByte((byte) (this.IsIntl ? 1 : 0));
            dest.writeByte((byte) (this.IsUsTerr ? 1 : 0));
        }

        /**
         * Delegates to a separate creator class rather than an anonymous one like the other nested
         * types.
         */
        public static final Parcelable.Creator<YourLocation> CREATOR = new YourLocationCreator();
    }

    /**
     * Converts the float with String.valueOf, so 12.5f gives "12.5" and 10f gives "10.0", with no
     * currency formatting.
     */
    public String getOrderSubTotal() {
        return String.valueOf(Cart.SubTotal);
    }

    public String getShipping() {
        // ShippingFee is already a String. String.valueOf(Object) passes it through and turns a
        // null into the text "null".
        return String.valueOf(Cart.ShippingFee);
    }

    public String getTax() {
        return String.valueOf(Cart.Tax);
    }

    public String getCredits() {
        return String.valueOf(Cart.Credits);
    }

    public String getPromos() {
        return String.valueOf(Cart.PromotionAndGcDiscount);
    }

    /**
     * Reads CheckoutTotal, so like the other getters it throws NullPointerException when Cart is
     * null.
     */
    public String getOrderTotal() {
        return String.valueOf(Cart.CheckoutTotal);
    }

    public CartResponse.Cart.ShippingOption getShippingOption() {
        return Cart.ShippingOption;
    }

    /**
     * Capitalised like a field but is a method. It forwards Cart's flag.
     */
    public boolean HasRushShippingItem() {
        return Cart.HasRushShippingItem;
    }

    /**
     * Same float-to-text conversion as the other totals, for example 5f becomes "5.0".
     */
    public String getRushShippingFee() {
        return String.valueOf(Cart.RushShippingFee);
    }
}
