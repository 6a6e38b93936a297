/*
 * Turns product and cart data into display text: option lines, gift-wrap and warranty lines, price
 * parsing and formatting, and an image URL chosen by screen density.
 */
package com.dalrodex.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.dalrodex.R;
import com.evvalio.model.CartItem;
import com.evvalio.model.CartItem.AdditionalItem;
import com.evvalio.model.ColorOrSize;
import com.evvalio.model.Product;
import com.evvalio.util.Util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ProductUtil {

    public static String buildProductOptionString(ColorOrSize colorOrSize) {
        StringBuilder sb = new StringBuilder();
        // Allows at most two option lines. Color and size use slots first, and the two attributes
        // fill what is left. With color and size set, both attributes are skipped. With only size
        // set, attribute 1 can fill the last slot and attribute 2 is then skipped.
        int maxOptions = 2;
        if (!TextUtils.isEmpty(colorOrSize.getColor())) {
            sb.append("Color: ").append(colorOrSize.getColor()).append("\n");
            maxOptions--;
        }
        if (!TextUtils.isEmpty(colorOrSize.getSize())) {
            sb.append("Size: ").append(colorOrSize.getSize()).append("\n");
            maxOptions--;
        }

        if (!TextUtils.isEmpty(colorOrSize.getOptionAttrName1()) && !TextUtils
                .isEmpty(colorOrSize.getOptionAttrValue1()) && maxOptions > 0 && !sb.toString()
                .contains(colorOrSize.getOptionAttrName1())) {
            sb.append(colorOrSize.getOptionAttrName1()).append(": ").append(colorOrSize.getOptionAttrValue1()).append(
                    "\n");
            maxOptions--;
        }
        if (!TextUtils.isEmpty(colorOrSize.getOptionAttrName2()) && !TextUtils
                .isEmpty(colorOrSize.getOptionAttrValue2()) && maxOptions > 0 && !sb.toString()
                .contains(colorOrSize.getOptionAttrName2())) {
            sb.append(colorOrSize.getOptionAttrName2()).append(": ").append(colorOrSize.getOptionAttrValue2()).append(
                    "\n");
        }
        // Drops the trailing newline; an empty builder returns "".
        return sb.length() > 0 ? sb.toString().substring(0, sb.length() - 1) : sb.toString();
    }

    public static String buildGiftOptionString(CartItem cartItem, Resources resource) {
        // Gift-wrap label followed by the price/quantity text formatted from the gift-wrap price
        // and quantity.
        String giftOption = resource.getString(R.string.gift_wrap_cart_text) + resource.getString(R.string.cart_price_qty_text, cartItem.GiftWrapPrice, cartItem.GiftQuantity);
        return giftOption;
    }

    public static String buildWarrantyString(CartItem cartItem, Resources resource) {
        StringBuilder sb = new StringBuilder();

        // Each merged item with positive warranty years adds a plan line and a price/quantity
        // line. Unlike the option string, the trailing newline is kept.
        for (AdditionalItem item : Util.mergeWarrantyList(cartItem.AdditionalItemList)) {
            if (item.WarrantyNumberOfYears > 0) {
                sb.append(resource.getString(R.string.protection_plan_of_year, item.WarrantyNumberOfYears)).append(
                        "\n").append(
                        resource.getString(R.string.cart_price_qty_text, item.WarrantyPrice,
                                item.qty)).append("\n");
            }
        }

        return sb.toString();
    }

    public static double priceStringToDouble(String price) {
        // real price will be 0 if price is not set.
        double realPrice = 0;
        if (!TextUtils.isEmpty(price)) {
            // Strips "$" and ",", so "$1,234.50" becomes 1234.5. Other non-numeric text makes
            // parseDouble throw NumberFormatException.
            price = price.replace("$", "").replace(",", "");
            realPrice = Double.parseDouble(price);
        }
        return realPrice;
    }

    public static String formatPrice(float price) {
        StringBuilder priceBuilder = new StringBuilder();
        priceBuilder.append("$");
        // US symbols force a "." separator whatever the device locale. "#0.00" always prints two
        // decimals, so 3.5f gives "$3.50" and 0.456f gives "$0.46".
        DecimalFormat decimalFormat = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
        // -0.0f compares equal to 0, so this swaps negative zero for positive zero, which keeps
        // DecimalFormat from printing "-0.00".
        if (price == 0) {
            price = 0;
        }
        priceBuilder.append(decimalFormat.format(price));
        return priceBuilder.toString();
    }

    public static String getImageUrl(Product mProduct, Context context) {
        String url = "";
        // The default case falls through to medium, so low and any unlisted density get the medium
        // URL. High gets the large URL, and xhigh and above get the zoom URL.
        switch (context.getResources().getDisplayMetrics().densityDpi) {
        default:
        case DisplayMetrics.DENSITY_MEDIUM:
            url = mProduct.ImageUrlMedium;
            break;
        case DisplayMetrics.DENSITY_HIGH:
            url = mProduct.ImageUrlLarge;
            break;
        case DisplayMetrics.DENSITY_XHIGH:
        case DisplayMetrics.DENSITY_XXHIGH:
        case DisplayMetrics.DENSITY_XXXHIGH:
            url = mProduct.ImageUrlZoom;
            break;

        }
        return url;
    }

}
