/*
 * Static helpers shared by screens: cache path setup, string escaping and number parsing, price
 * and phone formatting, rating and option rows, styled text, and a landing page request.
 * setContext must run first, because it stores the context that setExternalCachePath and the cache
 * path fields depend on. The parse helpers log failures and return defaults (-1, 0 or false)
 * instead of throwing. The setText overloads delegate down to one TextView version that hides the
 * view or its group when the text is null, "null" or empty.
 */
package com.evvalio.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.ApiErrorListener;
import com.dalrodex.tracking.AppLogger;
import com.dalrodex.util.SiteUtil;
import com.dalrodex.volley.GsonStringRequest;
import com.dalrodex.volley.navigation.LandingPageEntityGsonStringRequest;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.model.CartItem;
import com.evvalio.model.ColorOrSize;
import com.evvalio.model.LandingPageEntity;
import com.evvalio.model.Navigation;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class Util {
    /**
     * Set only by setContext and read by setExternalCachePath; it stays null until setContext
     * runs.
     */
    public static Context appContext;
    /**
     * Root for xmlFilePath and imgFilePath, filled by setExternalCachePath.
     */
    public static String CACHE_PATH;
    public static String xmlFilePath; //默认的xml缓存文件
    public static String imgFilePath;

    /**
     * Stores the context before computing the cache paths, since setExternalCachePath dereferences
     * appContext.
     */
    public static void setContext(Context context) {
        Util.appContext = context;
        setExternalCachePath();
    }

    public static void setExternalCachePath() {
        try {
            // The internal cache dir is the default; it is replaced only when external storage is
            // mounted and getExternalCacheDir returns a non-null directory.
            CACHE_PATH = appContext.getCacheDir().getPath();
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { //判断内存卡是否可用
                File file = appContext.getExternalCacheDir();
                if (file != null)
                    CACHE_PATH = file.getPath();
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        xmlFilePath = CACHE_PATH + "/temp.xml";
        imgFilePath = CACHE_PATH + "/image";
        File dirFile = new File(imgFilePath);
        if (!dirFile.exists()) {
            // If the image subdirectory cannot be created, images go straight into CACHE_PATH
            // instead.
            if (!dirFile.mkdirs()) {
                imgFilePath = CACHE_PATH;
            }
        }
    }

    /**
     * 特殊字符转码
     */
    public static String changeChar(String oldStr) {
        if (oldStr != null) {
            // 特殊字符转码
            oldStr = oldStr.replace("%", "%25");
            oldStr = oldStr.replace(";", "%3B");
            oldStr = oldStr.replace("/", "%2F");
            oldStr = oldStr.replace(":", "%3A");
            oldStr = oldStr.replace("@", "%40");
            oldStr = oldStr.replace("&", "%26");
            oldStr = oldStr.replace("=", "%3D");
            oldStr = oldStr.replace("+", "%2B");
            oldStr = oldStr.replace("$", "%24");
            oldStr = oldStr.replace(",", "%2C");
            oldStr = oldStr.replace("!", "%21");
            // Newlines are dropped rather than escaped.
            oldStr = oldStr.replace("\n", "");
            oldStr = oldStr.replace("(", "%28");
            oldStr = oldStr.replace(")", "%29");
            oldStr = oldStr.replace("*", "%2A");
            oldStr = oldStr.replace("#", "%23");
            oldStr = oldStr.replace("?", "%3F");
            oldStr = oldStr.replace("'", "%27");
        }
        return oldStr;
    }

    public static String checkToString(String value, String str) {

        // Returns "" when value parses to zero and str otherwise. Double.parseDouble throws on
        // null or non-numeric value, so callers must pass a number string.
        if (Double.parseDouble(value) == 0)
            return "";
        else
            return str;

    }

    /**
     * Set color/size
     */
    public static void setColorOrSize(ColorOrSize colorOrSize, LinearLayout colorView, LinearLayout sizeView) {
        // Fills up to two rows, using the color row first and the size row second. Color, size and
        // both attribute values must be non-null here, because length() is called on them before
        // TextUtils.isEmpty.
        TextView titleColor = (TextView) colorView.findViewById(R.id.title_textview1);
        TextView titleSize = (TextView) sizeView.findViewById(R.id.title_textview2);
        TextView colorText = (TextView) colorView.findViewById(R.id.vaule_textview1);
        TextView sizeText = (TextView) sizeView.findViewById(R.id.vaule_textview2);
        View rgb_view1 = colorView.findViewById(R.id.rgb_view1);
        View rgb_view2 = sizeView.findViewById(R.id.rgb_view2);
        String text1 = colorOrSize.getColor();
        String image = colorOrSize.getColorWatch();
        String size = colorOrSize.getSize();
        String attrName1 = colorOrSize.getOptionAttrName1();
        String attrName2 = colorOrSize.getOptionAttrName2();
        String attrVaule1 = colorOrSize.getOptionAttrValue1();
        String attrVaule2 = colorOrSize.getOptionAttrValue2();
        VolleyImageView colorImg = (VolleyImageView) colorView.findViewById(R.id.color_img);
        String colorTitle = null, sizeTitle = null;
        // number of free slots left (first line, second line)
        int col = 2;
        if (text1.length() > 0 && !TextUtils.isEmpty(text1)) {
            if (image.length() > 0) {
                colorTitle = "Color: ";
                col = col - 1;
            } else {
                image = null;
                colorTitle = "Color: ";
                col = col - 1;
            }
        } else {
            // Without a color name the swatch image is cleared too, so it cannot appear beside a
            // size or attribute moved into the first row.
            image = null;
            text1 = null;
        }

        if (size.length() > 0 && !TextUtils.isEmpty(size)) {
            // With no color, size moves up into the first row. For example, size "M" with
            // attribute "Material"/"Cotton" gives "Size: M" in the first row and "Material:
            // Cotton" in the second.
            if (col > 1) {
                colorTitle = "Size: ";
                text1 = size;
                size = null;
            } else {
                sizeTitle = "Size: ";
            }
            col = col - 1;
        } else {
            sizeTitle = null;
            size = null;
        }
        if (attrVaule1.length() > 0 && col > 0 && !TextUtils.isEmpty(attrVaule1)) {
            //attr1
            if (col > 1) {
                colorTitle = attrName1 + ": ";
                text1 = attrVaule1;
                col = col - 1;
            } else {
                // An attribute whose name already appears in the first row title is not repeated
                // in the second row.
                if (!colorTitle.contains(attrName1)) {
                    sizeTitle = attrName1 + ": ";
                    size = attrVaule1;
                    col = col - 1;
                }
            }
        }
        // attr2 only fills a free slot and does not decrement col. Unlike attr1, it has no isEmpty
        // or duplicate-name check.
        if (attrVaule2.length() > 0 && col > 0) {
            if (col > 1) {
                colorTitle = attrName2 + ": ";
                text1 = attrVaule2;
            } else {
                sizeTitle = attrName2 + ": ";
                size = attrVaule2;
            }
        }
        if (colorTitle != null) {
            colorView.setVisibility(View.VISIBLE);
            titleColor.setText(colorTitle);
            colorText.setText(text1);
            
            // A swatch URL containing the not-found marker is treated like no image and clears the
            // bitmap.
            if (image != null && !image.contains("imagenoutfound"))
                colorImg.setImageUrl(image);
            else
                colorImg.setImageBitmap(null);
            final String colorRGB = "RGB: ";
            // An attribute named "RGB" is shown as a color block parsed by getRgb2Color instead of
            // as text.
            if (colorRGB.equals(colorTitle)) {
                rgb_view1.setVisibility(View.VISIBLE);
                colorText.setVisibility(View.GONE);
                rgb_view1.setBackgroundColor(getRgb2Color(text1));
            } else {
                rgb_view1.setVisibility(View.GONE);
                colorText.setVisibility(View.VISIBLE);
            }
        } else {
            colorView.setVisibility(View.GONE);
        }

        if (sizeTitle != null) {
            sizeView.setVisibility(View.VISIBLE);
            titleSize.setText(sizeTitle);
            sizeText.setText(size);
            final String colorRGB = "RGB: ";
            if (colorRGB.equals(sizeTitle)) {
                rgb_view2.setVisibility(View.VISIBLE);
                sizeText.setVisibility(View.GONE);
                rgb_view2.setBackgroundColor(getRgb2Color(size));
            } else {
                rgb_view2.setVisibility(View.GONE);
                sizeText.setVisibility(View.VISIBLE);
            }
        } else {
            sizeView.setVisibility(View.GONE);
        }
    }

    /**
     * Skips the first character and reads three hex pairs. For example, "#1CAECE" gives r=28,
     * g=174, b=206. Strings of 6 or fewer characters return 0, which is fully transparent.
     */
    public static int getRgb2Color(String rgb) {
        int color = 0;
        if (rgb.length() > 6) {
            int r = Integer.parseInt(rgb.substring(1, 3), 16);
            int g = Integer.parseInt(rgb.substring(3, 5), 16);
            int b = Integer.parseInt(rgb.substring(5, 7), 16);
            color = Color.rgb(r, g, b);
        }
        return color;
    }

    public static String removeHtmlChar(String str) {
        if (TextUtils.isEmpty(str))
            str = "";
        else {
            // "&amp;" must be handled before the generic pattern, or it would be stripped. Named
            // entities of 1 to 10 letters are removed. Numeric ones such as "&#39;" do not match
            // and stay.
            str = str.replaceAll("&amp;", " & ");
            str = str.replaceAll("&[a-zA-Z]{1,10};", "");
        }

        return str;
    }

    @SuppressWarnings("deprecation")
    public static void getLandingPages(final Activity activity, final int siteIndex) {
        // The site index is mapped to the request's "site" parameter, and the same index is passed
        // on to CMSUtil so results are stored per site.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("site", SiteUtil.getSiteParamBySiteIndex(siteIndex));

        LandingPageEntityGsonStringRequest request = new LandingPageEntityGsonStringRequest(
                RequestFactory.getApiUrl(R.string.api_landingpage_get_all_landingpage),
                GsonStringRequest.getParams(RequestFactory.getApiParameters(params)),
                new Response.Listener<LandingPageEntity[]>() {
                    @Override
                    public void onResponse(LandingPageEntity[] pageEntities) {
                        // Empty or null responses leave previously stored landing pages unchanged.
                        if (pageEntities != null && pageEntities.length > 0) {
                            List<LandingPageEntity> list = Arrays.asList(pageEntities);
                            CMSUtil.setLandingPageEntity(list, siteIndex);
                        }
                    }
                }, new ApiErrorListener(activity) {
                    @Override
                    public void onOtherErrorResponse(VolleyError error) {

                    }
                });

        RequestFactory.addReqeust(request);
    }

    public static int parseInt(String string) {
        // -1 doubles as the result for empty input and for unparsable input, so callers cannot
        // tell those cases from a real -1.
        int result = -1;
        try {
            if (!TextUtils.isEmpty(string))
                result = Integer.parseInt(string);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        return result;
    }

    public static double parseDouble(String string) {
        double result = 0d;
        try {
            if (!TextUtils.isEmpty(string)) {
                // Thousands separators are stripped, so "1,234.50" parses to 1234.5. Empty or
                // failing input returns 0.
                string = string.replace(",", "");
                result = Double.parseDouble(string);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        return result;
    }

    public static boolean parseBoolean(String string) {
        boolean result = false;
        try {
            if (!TextUtils.isEmpty(string)) {
                // Only "true", in any letter case, yields true; everything else, including empty,
                // gives false.
                string = string.toLowerCase(Locale.US);
                result = Boolean.parseBoolean(string);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        return result;
    }
    
    public static String dealDiscount(String discount) {
        return dealDiscount(discount, false);
    }
    
    /**
     * Formats an amount with two decimals using rounding mode 4 (half up). For example, "12.345"
     * becomes "$12.35", or "-$12.35" with withMinus. Unparsable input is logged and returned
     * unchanged, and empty input gives "".
     */
    public static String dealDiscount(String discount, boolean withMinus) {
        if (!TextUtils.isEmpty(discount)) {
            try {
                BigDecimal bg = new BigDecimal(discount);
                StringBuilder builder = new StringBuilder();
                if (withMinus)
                    builder.append("-");
                discount = builder.append("$").toString() + bg.setScale(2, 4);
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        } else {
            discount = "";
        }
        return discount;
    }

    public static void setStars(View view, float count) {
        setStars((RatingBar) view.findViewById(R.id.ratingBar_avg), count);
    }

    public static void setStars(RatingBar mRatingBar, float count) {
        // A zero or negative count hides the bar rather than showing empty stars. Ratings use a
        // 5-star maximum with half-star steps.
        if (count > 0) {
            mRatingBar.setVisibility(View.VISIBLE);
            // Set max rating
            mRatingBar.setMax(5);
            // Set step value
            mRatingBar.setStepSize(0.5f);
            // Set initial rating (mark on stars)
            mRatingBar.setRating(count);
        } else {
            mRatingBar.setVisibility(View.GONE);
        }
    }
    
    /**
     * The resource string is expected to contain a single format placeholder that takes str.
     */
    public static String getStringFormat(Context context, int id, String str) {
        String formatString = context.getString(id);
        return String.format(formatString, str);
    }

    public static void setText(View view, int viewId, int textId) {
        ((TextView) view.findViewById(viewId)).setText(textId);
    }
    
    public static void setText(View view, int id, String text) {
        // groupId -1 is never used, because controlGone is false on this path.
        setText(view, id, text, false, -1);
    }

    public static void setText(View view, int id, String text, boolean controlGone, int groupId) {
        TextView textView = (TextView) view.findViewById(id);
        setText(view, textView, text, controlGone, groupId);
    }

    public static void setText(View view, TextView textView, String text, boolean controlGone, int groupId) {
        // Text that is null, "null" in any case, or empty is treated as missing. In that case
        // either the group groupId inside view is hidden (controlGone) or only the TextView is
        // hidden.
        if (text != null && !"null".equalsIgnoreCase(text) && !"".equals(text) && textView != null) {
            // Every "null" substring inside real text is removed, so "Apt null" displays as "Apt
            // ".
            text = text.replace("null", "");
            textView.setText(text);
            // A previously hidden view is shown again, since these views are reused for different
            // data.
            if (textView.getVisibility() != View.VISIBLE)
                textView.setVisibility(View.VISIBLE);
        } else if (controlGone) {
            if (view != null) {
                View group = view.findViewById(groupId);
                group.setVisibility(View.GONE);
            }
        } else {
            if (textView != null)
                textView.setVisibility(View.GONE);
        }
    }

    public static int sp2px(float spValue, Context context) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncation rounds to the nearest pixel. For example, 14sp at scale 2.0
        // gives 28.5, which truncates to 28.
        return (int) (spValue * scale + 0.5f);
    }

    public static ArrayList<Navigation> deleteSale(
            ArrayList<Navigation> source) {

        // Removes entries whose Name is "sale" in any case, while keeping null entries. When
        // nothing is removed, the same source instance is returned instead of the copy.
        ArrayList<Navigation> result = new ArrayList<Navigation>();
        Boolean isSucces = false;
        for (Navigation navigation : source) {
            if (null != navigation
                    && "sale".equalsIgnoreCase(navigation.Name)) {
                isSucces = true;
                continue;
            } else {
                result.add(navigation);
            }
        }
        if (isSucces) {
            return result;
        } else {
            return source;
        }

    }
    
    /**
     * Empty or null input returns "" without encoding. An unknown charset name is logged and also
     * yields "".
     */
    public static String encode(String originStr, String code) {
        String resultString = "";
        try {
            if (TextUtils.isEmpty(originStr))
                return resultString;
            resultString = URLEncoder.encode(originStr, code);
        } catch (UnsupportedEncodingException e) {
            AppLogger.logException(e);
        }
        return resultString;
    }
    
    public static String encode(String originStr) {
        return encode(originStr, "utf-8");
    }

    /* 提取字符串中的数字 */
    public static String getStringNumber(String str) {

        // Keeps only digit characters in order, so "(123) 456-7890" gives "1234567890". Null or
        // empty input gives "".
        StringBuilder stringBuilder = new StringBuilder();
        if (null != str && str.length() != 0) {
            char[] cTemp = str.toCharArray();
            for (int i = 0; i < cTemp.length; i++) {
                if (Character.isDigit(cTemp[i])) {
                    stringBuilder.append(cTemp[i]);
                }
            }

        }
        return stringBuilder.toString();
    }

    /* 根据字符串类型生成特定的：比如“1234567890”，生成 （123）456-7890 */
    public static String getStringWithType(String value) {

        // Works on strings longer than six characters. For example, "1234567890" becomes
        // "(1234567890", then "(123)4567890", then "(123) 4567890", then "(123) 456-7890". Shorter
        // values and null are returned as is, with null becoming "".
        StringBuilder stringBuilder = new StringBuilder(null == value ? "" : value);
        if (null != value && value.length() > 6) {
            stringBuilder.insert(0, "(");
            stringBuilder.insert(4, ")");
            stringBuilder.insert(5, " ");
            stringBuilder.insert(9, "-");
        }
        return stringBuilder.toString();
    }
    
    public static SpannableStringBuilder getStringWithColor(String value) {
        return getStringWithColor(value, Color.rgb(28, 174, 206));
    }
    
    public static SpannableStringBuilder getStringWithColor(String value, int color) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(value);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // The span covers the whole value; a null value throws when the builder is created.
        spannableStringBuilder.setSpan(colorSpan, 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }
    
    public static Class<?> getHomePageClass(Context context) {
        Class<?> className = null;
        try {
            // Resolves the home activity by name under the running package. It returns null, after
            // logging, if no such class exists.
            className = Class.forName(context.getPackageName()
                    + ".activity.HomePageActivity");
        } catch (ClassNotFoundException e) {
            AppLogger.logException(e);
        }
        return className;
    }

    public static SpannableStringBuilder getUnderlineandLink(int color, CharSequence value, String url) {
        SpannableStringBuilder builder = new SpannableStringBuilder(value);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        builder.setSpan(colorSpan, 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new UnderlineSpan(), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Color and underline always apply, while the link span is added only when a url is given.
        // All spans cover the whole value.
        if (!TextUtils.isEmpty(url))
            builder.setSpan(new URLSpan(url), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
    
    /**
     * Groups warranties by WarrantyNumberOfYears and keeps the first item of each group, with qty
     * set to the group size. For example, years 1, 1, 2 give two items with qty 2 and 1. The copy
     * holds the same objects, so qty is written on the caller's items, and the output follows
     * HashMap key order, not input order.
     */
    public static List<CartItem.AdditionalItem> mergeWarrantyList(List<CartItem.AdditionalItem> original) {
        List<CartItem.AdditionalItem> finalList = new ArrayList<CartItem.AdditionalItem>();
        
        List<CartItem.AdditionalItem> list = new ArrayList<CartItem.AdditionalItem>();
        list.addAll(original);
        CartItem.AdditionalItem entity;
        Iterator<CartItem.AdditionalItem> iterator = list.iterator();
        HashMap<String, CartItem.AdditionalItem> map = new HashMap<String, CartItem.AdditionalItem>();
        while (iterator.hasNext()) {
            entity = iterator.next();
            String num = String.valueOf(entity.WarrantyNumberOfYears);
            if (map.get(num) == null) {
                entity.qty = 1;
                map.put(num, entity);
            } else {
                CartItem.AdditionalItem oldEntity = map.get(num);
                oldEntity.qty = oldEntity.qty + 1;
                map.put(num, oldEntity);
            }
        }
        
        for (String key : map.keySet()) {
            finalList.add(map.get(key));
        }
        return finalList;
    }

    public static void hideSoftKeyBoard(View view) {
        // Uses the view's window token, so the view must be attached to a window for the keyboard
        // to close.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm.isActive()){
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    
    /**
     * Empty or null country counts as domestic; any other code except "US", compared
     * case-insensitively, counts as international.
     */
    public static boolean isInternational(String country) {
        if (TextUtils.isEmpty(country))
            return false;
        country = country.toUpperCase(Locale.US);  
        return !country.equalsIgnoreCase("US");
    }
    
    public static void loadDataWithBrowser(Context context, String webData) {
        loadDataWithBrowser(context, Uri.parse(webData));
    }
    
    public static void loadDataWithBrowser(Context context, Uri uri) {
        // Hands the URI to whichever app handles ACTION_VIEW for it, typically a browser for http
        // links.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }
}
