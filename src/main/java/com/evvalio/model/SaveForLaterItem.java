/*
 * Extends the parent list item with image, SKU, e-coupon and offer-detail fields, and makes the
 * whole object Parcelable so it can be passed between Android components. Fields are written in a
 * fixed sequence after the parent's own data and read back in the same sequence, so writeToParcel
 * and the Parcel constructor must change together. The overridden getters expose the SKU and image
 * URL, and turn the inherited numeric amounts into display strings.
 */
package com.evvalio.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrodex.util.ProductUtil;
import com.evvalio.util.PriceUtils;

/**
 * save for later model
 */
public class SaveForLaterItem extends MyListItem {

	public String ImageMed2a;
	public String SkuCode;
	public String ECouponDesc;
	public boolean ECouponActive;
	public boolean ECouponHadUsed;
	public String ECouponExpiredTime;
	public String OfferDetailTitle;
	public String OfferDetailSubTitle;
	public String OfferDetailDescription;
	
	public String BrandName;

	public SaveForLaterItem() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parent fields go first, and the Parcel constructor calls super(in) before reading, so
		// both sides stay aligned.
		super.writeToParcel(dest, flags);
		dest.writeString(ImageMed2a);
		dest.writeString(SkuCode);
		dest.writeString(ECouponDesc);
		// Each boolean travels as one byte, 1 for true and 0 for false; on reading, any nonzero
		// byte becomes true.
		dest.writeByte((byte) (ECouponActive ? 1 : 0));
		dest.writeByte((byte) (ECouponHadUsed ? 1 : 0));
		dest.writeString(ECouponExpiredTime);
		dest.writeString(OfferDetailTitle);
		dest.writeString(OfferDetailSubTitle);
		dest.writeString(OfferDetailDescription);
		dest.writeString(BrandName);
	}
	
	public SaveForLaterItem(Parcel in) {
		super(in);
		ImageMed2a = in.readString();
		SkuCode = in.readString();
		ECouponDesc = in.readString();
		ECouponActive = in.readByte() != 0;
		ECouponHadUsed = in.readByte() != 0;
		ECouponExpiredTime = in.readString();
		OfferDetailTitle = in.readString();
		OfferDetailSubTitle = in.readString();
		OfferDetailDescription = in.readString();
		BrandName = in.readString();
	}

	public static final Parcelable.Creator<SaveForLaterItem> CREATOR = new Parcelable.Creator<SaveForLaterItem>() {
		public SaveForLaterItem createFromParcel(Parcel in) {
			return new SaveForLaterItem(in);
		}

		public SaveForLaterItem[] newArray(int size) {
			return new SaveForLaterItem[size];
		}
	};
	
	@Override
	public String getSku() {
		return SkuCode;
	}

	@Override
	public void setECouponActive(boolean active) {
		ECouponActive = active;
	}
	
	@Override
	public String getECouponAmount() {
		// EcouponAmount, RegularPrice and RetailPrice are inherited fields, so they are filled by
		// the parent and only formatted here.
		return PriceUtils.formatPrice(EcouponAmount);
	}
	
	@Override
	public String getRegularPrice() {
		return ProductUtil.formatPrice(RegularPrice);
	}
	
	@Override
	public String getRetailPrice() {
		return ProductUtil.formatPrice(RetailPrice);
	}
	
	@Override
	public String getImageUrl() {
		return ImageMed2a;
	}
}
