/*
 * Carries three lists of up-sell items and a DisplayOrder array. Each item class maps its own
 * server fields onto CartUpSellItemInfo, so one piece of calling code can read price, name, image,
 * stars, sku, catalog and quantity from any of them. The mappings differ: only recommended items
 * report stars and isRecommendation as true and give -1 as catalog id. Easy-reorder and
 * recommended items always report quantity 1.
 */
package com.dalrodex.api.dalrodex.response.cart;

import java.util.ArrayList;

public class CartUpSellResponse  {
    public ArrayList<CartSaveForLaterItem> SaveForLaterItemList;
    public ArrayList<CartRecommendedItem> RecommendationProductList;
    public ArrayList<CartEasyReorderItem> EasyReorderItemList;
    public String[] DisplayOrder;


    /**
     * Save-for-later mapping. The price comes from RegularPrice (RetailPrice is not used), the
     * name from BrandName and the description from ProductName.
     */
    public static class CartSaveForLaterItem implements CartUpSellItemInfo {
        public int SaveForLaterItemId;
        public float RegularPrice;
        public float RetailPrice;
        public boolean IsOutOfStock;
        public int CatalogId;
        public String BrandName;
        public String ProductName;
        public int CategoryId;
        public String SkuCode;
        public int Quantity;
        public String ItemDesc;
        public String ProductImageUrl;
        public int ProductId;
        public String ImageMed2a;
        public String ImageSmall2a;
        public String Uri;

        //implements interface start=====================================================================


        @Override
        public float getItemPrice() {
            // RegularPrice, not RetailPrice, is what callers see as this item's price.
            return RegularPrice;
        }

        @Override
        public String getItemName() {
            // The interface's name is the brand here, while the product name is returned as the
            // description.
            return BrandName;
        }

        @Override
        public String getImageUrl() {
            return ProductImageUrl;
        }

        @Override
        public float getStars() {
            // no star rating for this item type, always 0
            return 0;
        }

        @Override
        public String getDescription() {
            return ProductName;
        }

        @Override
        public boolean isRecommendation() {
            return false;
        }

        @Override
        public String getSku() {
            return SkuCode;
        }

        @Override
        public int getCatalogId() {
            return CatalogId;
        }

        @Override
        public int getQuantity() {
            // The only item type that reports a stored quantity. The other two always report 1.
            return Quantity;
        }

        //implements interface end=========================================================================
    }

    /**
     * Recommended-product mapping. It is the only type whose isRecommendation is true and whose
     * stars come from data (TotalStars).
     */
    public static class CartRecommendedItem implements CartUpSellItemInfo{
        public float ProductPrice;
        public String ProductName;
        public String ProductImageUrl;
        public int ProductId;
        public String Sku;
        public String ProductUrl;
        public String ProductZoomImageUrl;
        public String ProductTrackingName;
        public String ProductBrand;
        public float TotalStars;
        public int TotalReviews;
        public int ProductReviewGroupId;

        //implements interface start=====================================================================


        @Override
        public float getItemPrice() {
            return ProductPrice;
        }

        @Override
        public String getItemName() {
            // The brand is reported as the name, and ProductName becomes the description below.
            return ProductBrand;
        }

        @Override
        public String getImageUrl() {
            return ProductImageUrl;
        }

        @Override
        public float getStars() {
            return TotalStars;
        }

        @Override
        public String getDescription() {
            return ProductName;
        }

        @Override
        public boolean isRecommendation() {
            return true;
        }

        @Override
        public String getSku() {
            return Sku;
        }

        @Override
        public int getCatalogId() {
            // Recommended items carry no CatalogId field, so -1 is returned for every one of them.
            return -1;
        }

        @Override
        public int getQuantity() {
            // No quantity field exists here, so a single unit is always reported.
            return 1;
        }

        //implements interface end=========================================================================
    }

    /**
     * Easy-reorder mapping. It has a real CatalogId, but no star rating and no stored quantity.
     */
    public static class CartEasyReorderItem implements CartUpSellItemInfo{
        public int ProductId;
        public String Sku;
        public String BrandName;
        public String ProductName;
        public int CatalogId;
        public float ProductPrice;
        public String ProductUrl;
        public String ProductImageUrl;
        public String ProductZoomImageUrl;

        //implements interface start=====================================================================


        @Override
        public float getItemPrice() {
            return ProductPrice;
        }

        @Override
        public String getItemName() {
            // Brand as name and ProductName as description, the same split as the other two item
            // types.
            return BrandName;
        }

        @Override
        public String getImageUrl() {
            return ProductImageUrl;
        }

        @Override
        public float getStars() {
            // no star rating for this item type, always 0
            return 0;
        }

        @Override
        public String getDescription() {
            return ProductName;
        }

        @Override
        public boolean isRecommendation() {
            return false;
        }

        @Override
        public String getSku() {
            return Sku;
        }

        @Override
        public int getCatalogId() {
            return CatalogId;
        }

        @Override
        public int getQuantity() {
            // Always one unit, regardless of any earlier order.
            return 1;
        }

        //implements interface end=========================================================================
    }
}
