/*
 * Carries one registry product row: catalogue details, requested and received quantities, stock
 * and shipping flags, and the list of purchase status records. It is a Parcelable whose Parcel
 * constructor and writeToParcel go through the fields in one shared order, which is not their
 * declaration order. Adding, removing or moving a field in one method without the other shifts
 * every later read. AddorReduceBtnListener changes RequestQty in place and sends it to the server
 * together with BabyRegistryListId.
 */
package com.evvalio.babyregistry.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BabyRegistryProduct implements Parcelable {
   public int ProductId ;
	public int RegistryItemId	;
	public int NavigationId	;
   /**
    * Sent as babyRegistryListId when the quantity is updated or the product is removed.
    */
   public int BabyRegistryListId;
   public String ProductName;
   public String Uri;
   public String Sku;
   public String BrandName;
   public String BrandCode;
   public float ShipLaterMoney;
   public String ImageZoom;
   public int RegistryCredit;
   public String RegistryItemName;
    public String RegistryCategoryName;
	public boolean IsFBASku ;
    public boolean IsShipLater;
    public int ReceivedQtyForOtherBuyers;
    public int BabyRegistrantId;
    public String Size ;
    public String Color ;
    public String ColorName;
	public String SkuImage;
	public int TopNavigationId;
	public int CategoryId;
	public boolean IsApplyCoupon ;
	public int EcouponAmount;
	public boolean IsStillNeed ;
	public int	StillNeedQty ;
	
	public String CreateDate;
	public boolean IsDiscontinued ;
	public boolean IsUnavailable ;
	public boolean IsOutOfStock ;
    public boolean IsClothAndShoe ;
	public boolean IsFbaSoldOut ;
	public boolean IsFbaOos ;

    /**
     * Changed in place by the plus and minus buttons; minus stops at ReceviedQty.
     */
    public int RequestQty;
	public int	ReceviedQty ;
	public float RetailPrice ;
	public double VoucherPrice;
	public int TotalShippedQuantity;
	public String ShippedOrderIds;

	public int ShipedItemsCount	;
    public int PurchasedItemsCount ;
    public int ShipLaterInHold ;
    public int ShipLaterInPending;
    /**
     * Starts empty so the Parcel constructor can read into it; it is the first value written and
     * read.
     */
    public ArrayList<BabyRegistryStatus> BabyRegistryStatusList = new ArrayList<BabyRegistryStatus>();
	public BabyRegistryProduct(){

	}

    /**
     * Each read must match writeToParcel one for one: booleans as bytes, VoucherPrice as a double,
     * RetailPrice and ShipLaterMoney as floats. Reading a float where a double was written
     * misaligns everything after it.
     */
    public BabyRegistryProduct(Parcel in) {
        this();
		in.readTypedList(BabyRegistryStatusList, BabyRegistryStatus.CREATOR);
		ReceivedQtyForOtherBuyers = in.readInt();
		Uri = in.readString();
		IsOutOfStock = in.readByte() != 0;
		ShipedItemsCount = in.readInt();
		ShipLaterInHold = in.readInt();
		ShipLaterInPending = in.readInt();
		VoucherPrice = in.readDouble();
		PurchasedItemsCount = in.readInt();
		BabyRegistrantId = in.readInt();
		BabyRegistryListId = in.readInt();
		BrandCode = in.readString();
		BrandName = in.readString();
		Color = in.readString();
		ColorName = in.readString();
		IsFBASku = in.readByte() != 0;
		IsShipLater = in.readByte() != 0;
		NavigationId = in.readInt();
		ProductId = in.readInt();
		ProductName = in.readString();
		ReceviedQty = in.readInt();
		RegistryItemId = in.readInt();
		RegistryCategoryName = in.readString();
		RegistryItemName = in.readString();
		RequestQty = in.readInt();
		RetailPrice = in.readFloat();
		ShipLaterMoney = in.readFloat();
		Size = in.readString();
		Sku = in.readString();
		SkuImage = in.readString();
		ImageZoom = in.readString();
		StillNeedQty = in.readInt();
		TopNavigationId = in.readInt();
		CategoryId = in.readInt();
		IsApplyCoupon = in.readByte() != 0;
		EcouponAmount = in.readInt();
		IsStillNeed = in.readByte() != 0;
		RegistryCredit = in.readInt();
		CreateDate = in.readString();
		IsDiscontinued = in.readByte() != 0;
		IsUnavailable = in.readByte() != 0;
        IsClothAndShoe = in.readByte() != 0;
        IsFbaSoldOut = in.readByte() != 0;
        IsFbaOos = in.readByte() != 0;
		TotalShippedQuantity = in.readInt();
		ShippedOrderIds = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
		// Each status record is written in BabyRegistryStatus's own field order.
		dest.writeTypedList(BabyRegistryStatusList);
		dest.writeInt(ReceivedQtyForOtherBuyers);
		dest.writeString(Uri);
		dest.writeByte((byte) (IsOutOfStock ? 1 : 0));
		dest.writeInt(ShipedItemsCount);
		dest.writeInt(ShipLaterInHold);
		dest.writeInt(ShipLaterInPending);
		dest.writeDouble(VoucherPrice);
		dest.writeInt(PurchasedItemsCount);
		dest.writeInt(BabyRegistrantId);
		dest.writeInt(BabyRegistryListId);
		dest.writeString(BrandCode);
		dest.writeString(BrandName);
		dest.writeString(Color);
		dest.writeString(ColorName);
		dest.writeByte((byte) (IsFBASku ? 1 : 0));
		dest.writeByte((byte) (IsShipLater ? 1 : 0));
		dest.writeInt(NavigationId);
		dest.writeInt(ProductId);
		dest.writeString(ProductName);
		dest.writeInt(ReceviedQty);
		dest.writeInt(RegistryItemId);
		dest.writeString(RegistryCategoryName);
		dest.writeString(RegistryItemName);
		dest.writeInt(RequestQty);
		dest.writeFloat(RetailPrice);
		dest.writeFloat(ShipLaterMoney);
		dest.writeString(Size);
		dest.writeString(Sku);
		dest.writeString(SkuImage);
		dest.writeString(ImageZoom);
		dest.writeInt(StillNeedQty);
		dest.writeInt(TopNavigationId);
		dest.writeInt(CategoryId);
		dest.writeByte((byte) (IsApplyCoupon ? 1 : 0));
		dest.writeInt(EcouponAmount);
		dest.writeByte((byte) (IsStillNeed ? 1 : 0));
		dest.writeInt(RegistryCredit);
		dest.writeString(CreateDate);
		dest.writeByte((byte) (IsDiscontinued ? 1 : 0));
		dest.writeByte((byte) (IsUnavailable ? 1 : 0));
        dest.writeByte((byte) (IsClothAndShoe ? 1 : 0));
        dest.writeByte((byte) (IsFbaSoldOut ? 1 : 0));
        dest.writeByte((byte) (IsFbaOos ? 1 : 0));
		dest.writeInt(TotalShippedQuantity);
		dest.writeString(ShippedOrderIds);
    }

    /**
     * BabyRegistry uses this to read BabyRegistryList back from a Parcel.
     */
    public static final Creator<BabyRegistryProduct> CREATOR = new Creator<BabyRegistryProduct>() {
        @Override
		public final BabyRegistryProduct createFromParcel(Parcel in) {
            return new BabyRegistryProduct(in);
        }

        @Override
		public final BabyRegistryProduct[] newArray(int size) {
            return new BabyRegistryProduct[size];
        }
    };
}
