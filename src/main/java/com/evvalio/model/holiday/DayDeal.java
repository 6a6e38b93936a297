/*
 * Holds one deal product's catalog, price, image, link and stock values as public fields; every
 * field is text except ProductId, so flags such as IsSoldOut and IsLowInventory are strings, not
 * booleans.
 */
package com.evvalio.model.holiday;

public class DayDeal {
    public String CatalogId;
    public String DisplayOrder;
    public String HasVariousOptions;
    public String IsValidate;
    public String ProductUrl;
    public String SavedPercent;
    public String ProductImageUrl;
    public String Product;
    public String ProductName;
    public String Alt;
    public String AltText;
    public String Src;
    public String RegularPrice;
    public String RetailPrice;
    public String ProductItem;
    public String Url;
    public String Sku;
    public int ProductId;
    public String AvailableQuantity;
    public String IsLowInventory;
    public String IsSoldOut;
}
