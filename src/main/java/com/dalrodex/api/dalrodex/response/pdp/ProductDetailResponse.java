/*
 * Holds the product detail reply, and lets its ProductDetail and Promotion parts travel as
 * Parcels, since the outer response is not Parcelable. Gson's SerializedName maps one JSON key
 * onto a field of another name. ProductDetail writes its ids and names, then the item and
 * promotion lists, the banner, the single review summary and three more lists. Promotion writes
 * four strings. Each Parcel constructor reads exactly what its writeToParcel wrote, in the same
 * order, so both must change together.
 */
package com.dalrodex.api.dalrodex.response.pdp;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrodex.api.dalrodex.response.pdp.reviews.ReviewSummary;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the product detail call: the product with its items (one per SKU), promotions, reviews
 * and descriptions.
 */
public class ProductDetailResponse {
    /**
     * The outer class is not Parcelable, so this object is the part that can be put in a parcel.
     */
    public ProductDetail Product;

    /**
     * The product-level details. The lists start empty so that the Parcel constructor can fill
     * them; reads follow writeToParcel's order.
     */
    public static class ProductDetail implements Parcelable {
        /**
         * Written as a raw int, so an unset id travels as 0.
         */
        public int ProductId;
        public String ProductName;
        public String BrandName;
        public String SubCatalogCode;
        public int TemplateId;
        public ArrayList<ProductItem> Items = new ArrayList<ProductItem>();
        public ArrayList<Promotion> Promotions = new ArrayList<Promotion>();
        public String PromotionBanner;
        /**
         * The review summary of the whole product, sent as "ReviewSummary".
         */
        @SerializedName("ReviewSummary")
        public ReviewSummary ReviewSummary_2;
        public ArrayList<ReviewSummary> ReviewSummaryList = new ArrayList<ReviewSummary>();
        public ArrayList<ProductDescription> ProductDescriptionList = new ArrayList<ProductDescription>();
        public ArrayList<ProductDescription> DetailProductSkuDescriptionList = new ArrayList<ProductDescription>();

        public ProductDetail() {
        }

        public ProductDetail(Parcel in) {
            ProductId = in.readInt();
            ProductName = in.readString();
            BrandName = in.readString();
            SubCatalogCode = in.readString();
            TemplateId = in.readInt();
            // Items and Promotions are read through their element types' CREATORs into the lists
            // made by the field initializers, keeping element order.
            in.readTypedList(Items, ProductItem.CREATOR);
            in.readTypedList(Promotions, Promotion.CREATOR);
            PromotionBanner = in.readString();
            // ProductDetail's class loader resolves the class name that writeParcelable stored; a
            // null summary is read back as null.
            ReviewSummary_2 = in.readParcelable(getClass().getClassLoader());
            // The single summary and this list are separate values in the parcel: the single one
            // first, with its class name, then the list as a count and bare elements.
            in.readTypedList(ReviewSummaryList, ReviewSummary.CREATOR);
            in.readTypedList(ProductDescriptionList, ProductDescription.CREATOR);
            // Both description lists use ProductDescription.CREATOR; they must be read in the
            // order written, or the SKU descriptions would land in ProductDescriptionList.
            in.readTypedList(DetailProductSkuDescriptionList, ProductDescription.CREATOR);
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
            dest.writeString(SubCatalogCode);
            dest.writeInt(TemplateId);
            // Each typed list is written as its size and then its elements; two items and no
            // promotions, for example, write 2, the two items, then 0.
            dest.writeTypedList(Items);
            dest.writeTypedList(Promotions);
            dest.writeString(PromotionBanner);
            dest.writeParcelable(ReviewSummary_2, flags);
            dest.writeTypedList(ReviewSummaryList);
            dest.writeTypedList(ProductDescriptionList);
            dest.writeTypedList(DetailProductSkuDescriptionList);
        }

        public static final Creator<ProductDetail> CREATOR = new Creator<ProductDetail>() {
            @Override
            public ProductDetail createFromParcel(Parcel in) {
                return new ProductDetail(in);
            }

            @Override
            public ProductDetail[] newArray(int size) {
                return new ProductDetail[size];
            }
        };
    }

    /**
     * A special offer of the product. An item names the offers it takes part in by
     * PromotionCode. ExpireDate is a date and time joined by "T".
     */
    public static class Promotion implements Parcelable {
        public String PromotionCode;
        public String PDPMessage;
        public String ExpireDate;
        public String OfferDetailContent;

        public Promotion() {
        }

        /**
         * Reads the four strings in writeToParcel's order; strings carry no names, so a null among
         * them comes back null in its own slot.
         */
        public Promotion(Parcel in) {
            PromotionCode = in.readString();
            PDPMessage = in.readString();
            ExpireDate = in.readString();
            OfferDetailContent = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(PromotionCode);
            dest.writeString(PDPMessage);
            dest.writeString(ExpireDate);
            dest.writeString(OfferDetailContent);
        }

        /**
         * ProductDetail's Parcel constructor passes this to readTypedList to rebuild each
         * promotion.
         */
        public static final Creator<Promotion> CREATOR = new Creator<Promotion>() {
            @Override
            public Promotion createFromParcel(Parcel in) {
                return new Promotion(in);
            }

            @Override
            public Promotion[] newArray(int size) {
                return new Promotion[size];
            }
        };
    }
}
