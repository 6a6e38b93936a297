package com.evvalio.util;

import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dalrodex.adapter.returns.ReturnsAdapter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Price text helpers: two fixed two-decimal formatters, builders of colored and clickable spanned
 * notes, and a parser that pulls price spans out of HTML and keeps one of them. getEndPrice
 * collects span elements into a map keyed by class and hands it to GetProduct_Price_SSB, which
 * picks one value by a fixed priority. Unlike the rest, those two are instance methods.
 */
public class PriceUtils {
    public static String formatPrice(String price) {
        // Locale.US symbols keep a dot as the decimal separator on every device: "12.5" gives
        // "12.50", and null or empty gives "0.00". A non-numeric string makes parseDouble throw
        // NumberFormatException.
        DecimalFormat df = new DecimalFormat("#0.00",
                new DecimalFormatSymbols(Locale.US));
        return df
                .format(!TextUtils.isEmpty(price) ? Double.parseDouble(price)
                        : 0);
    }

    public static String formatPrice(float price) {
        DecimalFormat df = new DecimalFormat("#0.00",
                new DecimalFormatSymbols(Locale.US));
        return df.format(price != 0 ? price : 0);
    }

    public static SpannableStringBuilder getString_Note(String note, String title) {
        // The title is colored from index 0 up to one before its last character, and the note is
        // then appended after it as parsed HTML.
        SpannableStringBuilder style = new SpannableStringBuilder(title);
        style.setSpan(new ForegroundColorSpan(Color.rgb(208, 68, 97)), 0,
                title.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.append(Html.fromHtml(note));
        return style;
    }

    public static SpannableStringBuilder getString_Return_Note (String str1,String textone, String textTwo, View.OnClickListener orderTrackingClick, View.OnClickListener returnitemsClick ) {

        // Both link texts share one color and carry a ReturnsAdapter.Clickable span holding their
        // own click listener.
        SpannableStringBuilder builderLink = new SpannableStringBuilder(textone);
        int linkColor = Color.rgb(28, 174, 206);
        builderLink.setSpan(new ForegroundColorSpan(linkColor), 0,
                textone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builderLink.setSpan(new ReturnsAdapter.Clickable(orderTrackingClick), 0, textone.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder result = new SpannableStringBuilder();
        result.append(builderLink);
        result.append(" or ");

        SpannableStringBuilder imagebuilder = new SpannableStringBuilder(textTwo);
        imagebuilder.setSpan(new ForegroundColorSpan(linkColor), 0,
                textTwo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        imagebuilder.setSpan(new ReturnsAdapter.Clickable(returnitemsClick), 0, textTwo.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.append(imagebuilder);
        // Inserted last, so SpannableStringBuilder shifts the existing spans to the right. With
        // str1 "To return, ", textone "track" and textTwo "return items", the result reads "To
        // return, track or return items", and only the last two parts are clickable.
        result.insert(0, str1);
        return result;

    }

    public final static String SPAN = "span";
    public final static String NORMALPRICE = "normalPrice";
    public final static String P = "p";
    public final static String REGULARPRICE = "regularPrice";
    public final static String SALEPRICE = "salePrice";
    public final static String SAVEPRICE = "savingPrice";
    public final static String CLASS = "class";
    public final static String SHOWECOUPONFLAG = "showEcouponFlag";
    public final static String B = "b";

    public CharSequence getEndPrice(String priceString) {

        CharSequence charProductPrice = "";
        // This is a plain substring test, so any text containing "span" takes the parsing path.
        // Other non-null text is rendered as HTML, and null gives an empty string.
        if (priceString != null && priceString.contains(SPAN)) {

            Document priceDocument = Jsoup.parse(priceString);
            Elements pricedocument = priceDocument.getElementsByTag(SPAN); // get all span tags
            StringBuilder productNormalPrice = new StringBuilder();
            StringBuilder productSalePrice = new StringBuilder();
            StringBuilder productRegularPrice = new StringBuilder();

            StringBuilder productSavePrice = new StringBuilder();
            HashMap<String, String> productPriceMap = new HashMap<>();

            // Spans with the same class accumulate: two salePrice spans "$10" and ".99" store
            // "$10.99", because each put replaces the earlier partial value. Classes other than
            // the four price classes are ignored.
            for (Element element : pricedocument) {
                String spanClass = element.attr(CLASS);
                String ustring = element.text();

                switch (spanClass) {

                    case REGULARPRICE:
                        productRegularPrice.append(ustring);
                        productPriceMap.put(REGULARPRICE, productRegularPrice.toString());
                        break;
                    case NORMALPRICE:
                        productNormalPrice.append(ustring);
                        productPriceMap.put(NORMALPRICE, productNormalPrice.toString());
                        break;
                    case SALEPRICE:
                        productSalePrice.append(ustring);
                        productPriceMap.put(SALEPRICE, productSalePrice.toString());
                        break;
                    case SAVEPRICE:
                        productSavePrice.append(ustring);
                        productPriceMap.put(SAVEPRICE, productSavePrice.toString());
                        break;
                    default:
                        break;
                }
            }
            charProductPrice = GetProduct_Price_SSB(productPriceMap);
        } else if (priceString != null) {
            charProductPrice = Html.fromHtml(priceString);
        }
        return charProductPrice;
    }


    public String GetProduct_Price_SSB(HashMap<String, String> productPriceMap) {

        String productNormalPrice = productPriceMap.get(NORMALPRICE);
        String saleCharsequence = productPriceMap.get(SALEPRICE);
        String regularPrice = productPriceMap.get(REGULARPRICE);
        String FinalPriceSaveTag = productPriceMap.get(SAVEPRICE);

        String ShowEcouponFlag = productPriceMap.get(SHOWECOUPONFLAG);
        String Charsequence = "";

        // Priority is showEcouponFlag, then savingPrice, salePrice, regularPrice and normalPrice.
        // A map holding regularPrice "$20" and salePrice "$15" gives "$15", and an empty map gives
        // "".
        if (ShowEcouponFlag != null) {
            Charsequence = ShowEcouponFlag;
        } else if (FinalPriceSaveTag != null) {
            Charsequence = FinalPriceSaveTag;
        } else if (saleCharsequence != null) {
            Charsequence = saleCharsequence;
        } else if (regularPrice != null) {
            Charsequence = regularPrice;
        } else if (productNormalPrice != null) {
            Charsequence = productNormalPrice;
        }

        return Charsequence;
    }
}
