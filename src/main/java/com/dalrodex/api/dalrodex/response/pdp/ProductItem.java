/*
 * Models one product's data as a Parcelable so it can pass through an Android Parcel, and exposes
 * its prices through the PriceDisplay methods. The private Parcel constructor first runs the
 * no-argument constructor to create the lists, then reads each field in exactly the order
 * writeToParcel writes it. The nested Parcelable types ProductItemAttribute, PromotionCode,
 * ProductECoupon and ProductWarranty use the same pattern for their own fields. Booleans travel as
 * single bytes, and nested objects travel as typed lists or class-tagged Parcelables, so a new
 * field must go at the same position in both the reader and the writer.
 */
package com.dalrodex.api.dalrodex.response.pdp;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dalrodex.api.dalrodex.response.orders.WarrantyItem;
import com.dalrodex.api.dalrodex.response.pdp.reviews.ReviewSummary;
import com.dalrodex.model.product.PriceDisplay;
import com.dalrodex.util.ProductUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductItem implements Parcelable, PriceDisplay {
	public int ProductId;
	public String SKU;
	public String Description;
	public String ShortDescription;
	/**
	 * Holds comma-separated image URLs, which getImageUrlList splits into a list.
	 */
	public String ImageList;
	public String Price;
	public float RetailPrice;
	public float RegularPrice;
	public int LimitedQty;
	public boolean IsOutOfStock;
	public ArrayList<ProductItemAttribute> Attributes;
	public boolean IsMustGiftWrap;
	public boolean IsCanGiftWrap;
	public boolean CanAutoShip;
	public boolean IsAutoShippable;
	public String PackSize;
	public ArrayList<String> ZoomImageList;
	public ArrayList<String> NormalImageList;
	public ArrayList<String> GreenAttributes;
	public ArrayList<String> GreenCertifications;
	public ArrayList<String> GreenSpecialDiets;
	public boolean IsPlusOneItem;
	public ProductECoupon ECoupon;
	public boolean IsSalePrice;
	public ProductWarranty Warranty;
	public String PDPOptionImageUrl;
	public ArrayList<ReviewSummary> ReviewSummaryList;
	public ArrayList<PromotionCode> PromotionCodes;
	public int defaultChoose;
	public boolean IsBestPrice;
	public String SavingMessage;
	public boolean IsLowPrice;
	public float UnitPrice;
	public String UnitPriceUOM;
    public boolean IsShipFreight;
    public String DeliveryDate;
    public String DeliveryMsg;

	/**
	 * A Name/Value pair with an Id. Equality compares only Name and Value and ignores Id, so two
	 * attributes with different Ids but the same text are equal.
	 */
	public static class ProductItemAttribute implements Parcelable {
		public String Name;
		public String Value;
		public int Id;

		public ProductItemAttribute() {
		}

		ProductItemAttribute(Parcel parcel) {
			Id = parcel.readInt();
			Name = parcel.readString();
			Value = parcel.readString();
		}

		public int describeContents() {
			return 0;
		}

		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(Id);
			dest.writeString(Name);
			dest.writeString(Value);
		}

		/**
		 * Used by the outer Parcel constructor's readTypedList to rebuild each attribute.
		 */
		public static final Creator<ProductItemAttribute> CREATOR = new Creator<ProductItemAttribute>() {

			public ProductItemAttribute createFromParcel(Parcel source) {
				return new ProductItemAttribute(source);
			}

			public ProductItemAttribute[] newArray(int size) {
				return new ProductItemAttribute[size];
			}
		};

		@Override
		public boolean equals(Object o) {
			boolean result = false;
			if (o instanceof ProductItemAttribute) {
				ProductItemAttribute other = (ProductItemAttribute) o;
				// TextUtils.equals treats two nulls as equal, so two attributes that both have a
				// null Name and a null Value compare equal.
				result = o == this
						|| (TextUtils.equals(other.Value, Value) && TextUtils.equals(other.Name, Name));
			}
			return result;
		}

		@Override
		public int hashCode() {
			// Writes an empty string into a null Value or Name before hashing, so the first
			// hashCode call changes the fields. After that, equals against an attribute that still
			// holds null in that field returns false.
			if (Value == null) {
				Value = "";
			}
			if (Name == null) {
				Name = "";
			}

			// Sums the two string hashes; int overflow just wraps, which still gives a valid hash
			// code.
			return Value.hashCode() + Name.hashCode();
		}
	}

	/**
	 * Sets only PDPOptionImageUrl. Unlike the no-argument constructor, it leaves every list field
	 * null, so code that reads lists from such an item must check for null.
	 */
	public ProductItem(String pdpOptionImageUrl) {
		PDPOptionImageUrl = pdpOptionImageUrl;
	}

	/**
	 * Creates empty lists so the fields start non-null, and so the Parcel constructor's
	 * readTypedList and readStringList calls have lists to fill.
	 */
	public ProductItem() {
		Attributes = new ArrayList<ProductItemAttribute>();
		ZoomImageList = new ArrayList<String>();
		NormalImageList = new ArrayList<String>();
		GreenAttributes = new ArrayList<String>();
		GreenCertifications = new ArrayList<String>();
		GreenSpecialDiets = new ArrayList<String>();
		PromotionCodes = new ArrayList<ProductItem.PromotionCode>();
		ReviewSummaryList = new ArrayList<ReviewSummary>();
	}

	/**
	 * Runs this() first because readTypedList and readStringList add to existing lists rather than
	 * create them. Every read must follow writeToParcel's order exactly, because one misplaced
	 * read shifts every later field.
	 */
	private ProductItem(Parcel parcel) {
		this();
		ProductId = parcel.readInt();
		SKU = parcel.readString();
		DeliveryMsg = parcel.readString();
		DeliveryDate = parcel.readString();
		PDPOptionImageUrl = parcel.readString();
		Description = parcel.readString();
		ShortDescription = parcel.readString();
		ImageList = parcel.readString();
		Price = parcel.readString();
		// RegularPrice is read before RetailPrice, the reverse of their declaration order; the
		// Parcel order follows writeToParcel, not the field order.
		RegularPrice = parcel.readFloat();
		RetailPrice = parcel.readFloat();
		UnitPrice = parcel.readFloat();
		UnitPriceUOM = parcel.readString();
		LimitedQty = parcel.readInt();
		// Each boolean is one byte, and any nonzero byte reads as true.
		IsOutOfStock = parcel.readByte() != 0;
		parcel.readTypedList(Attributes, ProductItemAttribute.CREATOR);
		IsMustGiftWrap = parcel.readByte() != 0;
		IsCanGiftWrap = parcel.readByte() != 0;
		CanAutoShip = parcel.readByte() != 0;
		IsAutoShippable = parcel.readByte() != 0;
        IsShipFreight = parcel.readByte() != 0;

		PackSize = parcel.readString();
		IsBestPrice = parcel.readByte() != 0;
		parcel.readStringList(ZoomImageList);
		parcel.readStringList(NormalImageList);
		parcel.readStringList(GreenAttributes);
		parcel.readStringList(GreenCertifications);
		parcel.readStringList(GreenSpecialDiets);
		IsPlusOneItem = parcel.readByte() != 0;
		// readParcelable uses the class name stored by writeParcelable together with this class's
		// loader; a null ECoupon that was written comes back as null.
		ECoupon = parcel
				.readParcelable(getClass().getClassLoader());
		IsSalePrice = parcel.readByte() != 0;
		Warranty = parcel
				.readParcelable(getClass().getClassLoader());
		parcel.readTypedList(ReviewSummaryList, ReviewSummary.CREATOR);
		parcel.readTypedList(PromotionCodes, PromotionCode.CREATOR);
		defaultChoose = parcel.readInt();
		SavingMessage = parcel.readString();
		IsLowPrice = parcel.readByte() != 0;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * The field order here is the wire format shared with the Parcel constructor. For example,
	 * DeliveryMsg precedes DeliveryDate on both sides, so swapping them on one side only would
	 * swap their values.
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(ProductId);
		out.writeString(SKU);
		out.writeString(DeliveryMsg);
		out.writeString(DeliveryDate);
		out.writeString(PDPOptionImageUrl);
		out.writeString(Description);
		out.writeString(ShortDescription);
		out.writeString(ImageList);
		out.writeString(Price);
		out.writeFloat(RegularPrice);
		out.writeFloat(RetailPrice);
		out.writeFloat(UnitPrice);
		out.writeString(UnitPriceUOM);
		out.writeInt(LimitedQty);
		// Writes true as 1 and false as 0 to match the reader's nonzero check.
		out.writeByte((byte) (IsOutOfStock ? 1 : 0));
		out.writeTypedList(Attributes);
		out.writeByte((byte) (IsMustGiftWrap?1:0));
		out.writeByte((byte) (IsCanGiftWrap?1:0));
		out.writeByte((byte) (CanAutoShip ? 1 : 0));
		out.writeByte((byte) (IsAutoShippable ? 1 : 0));
        out.writeByte((byte) (IsShipFreight ? 1 : 0));
        out.writeString(PackSize);
		out.writeByte((byte) (IsBestPrice ? 1 : 0));
		out.writeStringList(ZoomImageList);
		out.writeStringList(NormalImageList);
		out.writeStringList(GreenAttributes);
		out.writeStringList(GreenCertifications);
		out.writeStringList(GreenSpecialDiets);
		out.writeByte((byte) (IsPlusOneItem ? 1 : 0));
		// writeParcelable stores the class name ahead of the data, which lets the reader recreate
		// the right nested type or null.
		out.writeParcelable(ECoupon, flags);
		out.writeByte((byte) (IsSalePrice ? 1 : 0));
		out.writeParcelable(Warranty, flags);
		// Written as typed lists, so the reader needs the matching element CREATOR for each list.
		out.writeTypedList(ReviewSummaryList);
		out.writeTypedList(PromotionCodes);
		out.writeInt(defaultChoose);
		out.writeString(SavingMessage);
		out.writeByte((byte) (IsLowPrice ? 1 : 0));
	}

	public static final Creator<ProductItem> CREATOR = new Creator<ProductItem>() {
		public ProductItem createFromParcel(Parcel source) {
			return new ProductItem(source);
		}

		public ProductItem[] newArray(int size) {
			return new ProductItem[size];
		}
	};

	@Override
	public boolean isSalePrice() {
		return IsSalePrice;
	}

	@Override
	public boolean isEverydayLowPrice() {
		return IsLowPrice;
	}

	@Override
	public String getSavingsMessage() {
		// Returns a null or empty SavingMessage unchanged; otherwise adds the prefix, so "$3.00"
		// becomes "You save $3.00".
		return TextUtils.isEmpty(SavingMessage) ? SavingMessage : "You save "
				+ SavingMessage;
	}

	@Override
	public String getRegularPrice() {
		// Float-to-text formatting is delegated to ProductUtil.formatPrice, and getRetailPrice
		// does the same for RetailPrice.
		return ProductUtil.formatPrice(RegularPrice);
	}

	@Override
	public String getRetailPrice() {
		return ProductUtil.formatPrice(RetailPrice);
	}

	public List<String> getImageUrlList() {
		// Splits on commas without trimming: "a.jpg,b.jpg" gives two entries, "a.jpg" gives one,
		// and "" gives a single empty entry. ImageList must not be null. Arrays.asList returns a
		// fixed-size list, so adding to or removing from it throws UnsupportedOperationException.
		return Arrays.asList(ImageList.split(","));
	}
	
	@Override
	public boolean isEcouponOrPromotion() {
		// Returns false whatever ECoupon and PromotionCodes hold.
		return false;
	}

	/**
	 * Pairs a promotion code string with a new-buyer flag; in the Parcel, the string comes first
	 * and then one flag byte.
	 */
	public static class PromotionCode  implements Parcelable  {
		public String PromotionCode;
		public boolean IsNewBuyerPromotion;
		public PromotionCode(){
			
		}

		PromotionCode(Parcel parcel) {
			PromotionCode = parcel.readString();
			IsNewBuyerPromotion = parcel.readByte() != 0;
		}

		@Override
		public int describeContents() {
			return 0; 
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(PromotionCode);
			dest.writeByte((byte) (IsNewBuyerPromotion ? 1 : 0));
			
		}
		
		public static final Creator<PromotionCode> CREATOR = new Creator<PromotionCode>() {
			public PromotionCode createFromParcel(Parcel source) {
				return new PromotionCode(source);
			}

			public PromotionCode[] newArray(int size) {
				return new PromotionCode[size];
			}
		};
		
	}
	
	/**
	 * Coupon details stored as a Parcelable. Amount is written first as a float, and the Parcel
	 * constructor reads the eight fields in the same order.
	 */
	public static class ProductECoupon implements Parcelable {
		public float Amount;
		public String ECouponCode;
		public String ECouponDesc;
		public String ExpiredTime;
		public boolean IsECouponApplied;
		public String OfferdetailDescription;
		public String OfferdetailTitle;
		public String OfferdetailSubTitle;

		public ProductECoupon() {
		}

		public ProductECoupon(Parcel parcel) {
			Amount = parcel.readFloat();
			ECouponCode = parcel.readString();
			ECouponDesc = parcel.readString();
			ExpiredTime = parcel.readString();
			IsECouponApplied = parcel.readByte() != 0;
			OfferdetailDescription = parcel.readString();
			OfferdetailTitle = parcel.readString();
			OfferdetailSubTitle = parcel.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			out.writeFloat(Amount);
			out.writeString(ECouponCode);
			out.writeString(ECouponDesc);
			out.writeString(ExpiredTime);
			out.writeByte((byte) (IsECouponApplied ? 1 : 0));
			out.writeString(OfferdetailDescription);
			out.writeString(OfferdetailTitle);
			out.writeString(OfferdetailSubTitle);
		}

		public static final Creator<ProductECoupon> CREATOR = new Creator<ProductECoupon>() {
			public ProductECoupon createFromParcel(Parcel source) {
				return new ProductECoupon(source);
			}

			public ProductECoupon[] newArray(int size) {
				return new ProductECoupon[size];
			}
		};
	}

	public static class ProductWarranty implements Parcelable {
		/**
		 * Created at declaration, so the Parcel constructor's readTypedList has a list to fill.
		 */
		public ArrayList<WarrantyItem> WarrantyOptions = new ArrayList<WarrantyItem>();
		public boolean IsWarrantyAvailable;

		public ProductWarranty() {
		}

		public ProductWarranty(Parcel parcel) {
			this();
			// The availability byte comes before the options list, matching writeToParcel.
			IsWarrantyAvailable = parcel.readByte() != 0;
			parcel.readTypedList(WarrantyOptions, WarrantyItem.CREATOR);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			out.writeByte((byte) (IsWarrantyAvailable ? 1 : 0));
			out.writeTypedList(WarrantyOptions);
		}

		public static final Creator<ProductWarranty> CREATOR = new Creator<ProductWarranty>() {
			public ProductWarranty createFromParcel(Parcel source) {
				return new ProductWarranty(source);
			}

			public ProductWarranty[] newArray(int size) {
				return new ProductWarranty[size];
			}
		};
	}
	
	/**
	 * Image URL plus four int choice and id fields. The Parcel form is the string followed by the
	 * four ints, in the same order on read and write.
	 */
	public static class ProtectionItem implements Parcelable {
		public String imageUrl;
		public int defaultChoose ;
		public int currentChoose;
		public int giftWrapDetailId;
		public int item;
		public ProtectionItem() {
		}
		public ProtectionItem(Parcel dest) {
			imageUrl = dest.readString();
			defaultChoose = dest.readInt();
			currentChoose = dest.readInt();
			giftWrapDetailId = dest.readInt();
			item = dest.readInt();
		}
		@Override
		public int describeContents() {
			return 0;
		}
		@Override
		public void writeToParcel(Parcel out, int flags) {
			out.writeString(imageUrl);
			out.writeInt(defaultChoose);
			out.writeInt(currentChoose);
			out.writeInt(giftWrapDetailId);
			out.writeInt(item);
		}
		public static final Creator<ProtectionItem> CREATOR = new Creator<ProtectionItem>() {
			public ProtectionItem createFromParcel(Parcel source) {
				return new ProtectionItem(source);
			}

			public ProtectionItem[] newArray(int size) {
				return new ProtectionItem[size];
			}
		};
	}
}
