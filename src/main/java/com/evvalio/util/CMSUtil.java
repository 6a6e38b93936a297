package com.evvalio.util;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.ApiErrorListener;
import com.dalrodex.api.dalrodex.response.ResponseResult;
import com.dalrodex.app.IntentHelper;
import com.dalrodex.tracking.AppLogger;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;
import com.evvalio.activity.BaseActivity;
import com.evvalio.activity.ProductListPageActivity;
import com.evvalio.activity.StealsAndDealsGroupsActivity;
import com.evvalio.activity.pdp.ProductDetailPageActivity;
import com.evvalio.crosssite.activity.LandingPageActivity;
import com.evvalio.crosssite.activity.NavigationActivity;
import com.evvalio.crosssite.activity.ShopHomeActivity;
import com.evvalio.crosssite.activity.SubNavigationActivity;
import com.evvalio.model.Filter;
import com.evvalio.model.LandingPageEntity;
import com.evvalio.model.RefinementValue;
import com.evvalio.model.SubNavigation;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Routes CMS links to screens. All state is static and shared by every caller and activity.
 */
public class CMSUtil {


    /**
     * Last URL passed to switchScreenToTurn. getSitebyUrl reads it later, possibly after an async
     * helper call, to pick the site index.
     */
    private static String urlStr = "";
    /**
     * Cleared through setUrlFlag; translateAPI sets it back to true when it finishes.
     */
    private static boolean hasUrlStr = true;
    /**
     * One landing page list for the application's own site, and one shared by every other site.
     */
    private static List<LandingPageEntity> landingPageList;
    private static List<LandingPageEntity> landingPageList_corssSite;


    /**
     * Pending url helper request; only one runs at a time.
     */
    static Request<ResponseResult> req;


    /**
     * this method is used to Avoid duplication of code ,this method is associated with switchScreenToTurn(final String finalUrl, final Activity activity,int siteIndex,String itemTile )
     *
     * @param finalUrl  URL to be handled
     * @param activity  calling activity
     * @param siteIndex site index
     */
    public static void switchScreenToTurn(final String finalUrl, final Activity activity, int siteIndex) {
        // The title comes from the calling activity's TITLE_EXTRA, which may be absent.
        switchScreenToTurn(finalUrl, activity, siteIndex, activity.getIntent().getStringExtra("TITLE_EXTRA"));
    }


    /**
     * Decides which screen a URL opens.
     * If URL is a known landing page, opens the landing page.
     * If URL is a link of one of the sites, handles the path of the link.
     * Otherwise the URL is resolved through the url helper api.
     *
     * @param finalUrl  URL to be handled
     * @param activity  calling activity
     * @param siteIndex site index
     * @param itemTile  title of the page
     */
    public static void switchScreenToTurn(final String finalUrl, final Activity activity, int siteIndex, String itemTile) {
        // Stored before the checks, so even a URL that is ignored replaces the one getSitebyUrl
        // reads.
        urlStr = finalUrl;
        // A URL containing "javascript" in any case opens nothing.
        if (finalUrl.toLowerCase(Locale.US).contains("javascript") || TextUtils.isEmpty(finalUrl)) {
            return;
        }


        // A landing page match is tried first, then a link to one of the sites, then the url
        // helper lookup.
        LandingPageEntity lineItem = isLandingPageUrl(finalUrl, siteIndex);
        if (lineItem != null) {
            toLandingPage(activity, lineItem, itemTile);
        } else if (!isCrossSiteUrl(finalUrl, activity, siteIndex)) {
            // A SITE_INDEX_EXTRA on the calling activity's intent overrides siteIndex for the
            // lookup.
            int crossIndex = activity.getIntent().getIntExtra("SITE_INDEX_EXTRA", siteIndex);
            getUrlHelper(activity, finalUrl, crossIndex);
        }

    }

    /**
     * Returns the first entry whose Url equals the lowercased URL, or null. Stored Urls must be
     * lowercase to match.
     */
    public static LandingPageEntity isLandingPageUrl(final String finalUrl, int siteIndex) {
        List<LandingPageEntity> lineItems = getLandingPageEntity(siteIndex);
        if (lineItems != null && !TextUtils.isEmpty(finalUrl) && lineItems.size() != 0) {
            for (LandingPageEntity lineItem : lineItems) {
                if (lineItem.Url.equals(finalUrl.toLowerCase(Locale.US))) {
                    return lineItem;
                }
            }
        }

        return null;
    }

    /**
     * URL is a link of this application deep links it to right activity with right arguments
     *
     * @param finalUrl  URL to be handled
     * @param activity  calling activity
     * @param siteIndex site index
     * @return whether success
     */
    private static boolean isCrossSiteUrl(final String finalUrl, final Activity activity, int siteIndex) {
        // Matches the first site whose URL appears anywhere in the lowercased link. An exact match
        // opens the shop home. Otherwise the text up to the end of the site URL is dropped and the
        // remainder is resolved through the helper. Returns true whenever a site matched, even
        // when the remainder was empty and nothing opened.
        for (int i = 0; i < SiteUtil.getNumberOfSites(); i++) {
            String site = SiteUtil.getSiteURLs()[i];
            if (finalUrl.toLowerCase().contains(site)) {
                if (finalUrl.toLowerCase().equals(site)) {
                    activity.startActivity(new Intent(activity, ShopHomeActivity.class));
                } else {
                    String newUrl = finalUrl.substring(finalUrl.toLowerCase().indexOf(site) + site.length());
                    if (!TextUtils.isEmpty(newUrl)) {
                        int crossIndex = activity.getIntent().getIntExtra("SITE_INDEX_EXTRA", siteIndex);
                        getUrlHelper(activity, newUrl, crossIndex);
                    }
                }
                return true;
            }
        }
        return false;
    }


    /**
     * Replaces "+" and encoded "|" and renames some parameters.
     *
     * @param str URL string need to handle
     * @return String url string with the replacements applied
     */
    private static String removeChar(String str) {
        // "+" becomes a space, as in form encoding, and "&amp;" becomes "&". Example:
        // "freetext=red+shoes&amp;filter.x=a%7Cb" becomes "q=red shoes&filter.x=a|b".
        String url = str.replace("+", " ");
        url = url.replace("%257C", "|");
        url = url.replace("%257c", "|");
        url = url.replace("%7C", "|");
        url = url.replace("%7c", "|");
        url = url.replace("freetext=", "q=");
        url = url.replace("subcatelog=", "subcatelogid=");
        url = url.replace("amp;", "");
        return url;
    }

    public static void translateAPI(String urlString, final Activity activity, int siteIndex) {
        translateAPI(urlString, activity, siteIndex, activity.getIntent().getStringExtra("TITLE_EXTRA"));
    }

    /**
     * Opens the activity that matches the url string
     *
     * @param urlString        url string that need to be handled
     * @param activity         calling activity
     * @param siteIndex        site index
     * @param navigationTitles title of the page
     */
    public static void translateAPI(String urlString, final Activity activity, int siteIndex, String navigationTitles) {
        // Only the first matching branch runs, and the path checks are case-sensitive. A URL
        // matching no branch opens nothing, but hasUrlStr is still reset.
        urlString = removeChar(urlString);
        if (urlString.contains("/Search!SubNavigation.qs")) {
            toPLPForSubNavigation(urlString, activity, siteIndex, navigationTitles);
        } else if (urlString.contains("/Search!Navigation.qs")) {
            // A navigation URL with CategoryId and no filter or subcategoryid parameter opens sub
            // navigation. Any other navigation URL opens a product list.
            if (urlString.contains("CategoryId") && !urlString.contains("filter") && !urlString.contains("subcategoryid")) {
                toSubNavigation(urlString, activity, siteIndex);
            } else {
                toPLPForNavigation(urlString, activity, siteIndex, navigationTitles);
            }

        } else if (urlString.contains("/Search.qs")) {
            toPLPSearch(urlString, activity, siteIndex, navigationTitles);

        } else if (urlString.contains("/Product.qs")) {
            toPDP(urlString, activity, siteIndex);

        } else if (urlString.contains("/seasonal/steals-deals2") || urlString.contains("/promo-offers")) {
            boolean isPromoOffe = false;
            // Only the exact path "/promo-offers", in any case, is flagged as promo offers. A
            // longer URL containing it opens steals and deals unflagged.
            if (urlString.equalsIgnoreCase("/promo-offers")) {
                isPromoOffe = true;
            }
            toStealsAndDeals(activity, isPromoOffe, siteIndex);

        } else if (urlString.contains("/Product/Sale.aspx")) {
            toSaleNavigation(activity, siteIndex);

        } else if (urlString.contains("/LandingPage.qs")) {
            // The landing link is everything after the first "=" in the URL.
            String landingLink = urlString.substring(urlString.indexOf('=') + 1);
            LandingPageEntity lineItem = isLandingPageUrl(landingLink, siteIndex);
            if (lineItem != null) {
                toLandingPage(activity, lineItem, null);
            }
        }
        // Turns URL-based site detection back on for the next call.
        hasUrlStr = true;
    }

    private static void toSaleNavigation(final Activity activity, int siteIndex) {
        Intent intent = IntentHelper.createCrossSiteintent(activity, NavigationActivity.class, siteIndex);
        intent.putExtra("TITLE_EXTRA", "Sale");
        activity.startActivity(intent);
    }


    /**
     * start StealsAndDealsGroupsActivity
     *
     * @param activity     calling activity
     * @param isPromOffers whether it is Promo Offers or Steals And Deals
     */
    private static void toStealsAndDeals(final Activity activity, boolean isPromOffers, int siteIndex) {
        AppTracker.trackEvent(R.string.event_category_navigation, R.string.tap_offer_details, null, 0L);
        Intent intent = IntentHelper.createCrossSiteintent(activity, StealsAndDealsGroupsActivity.class, siteIndex);
        intent.putExtra("ARGS_EXTRA", isPromOffers);
        activity.startActivity(intent);
    }

    /**
     * start SubNavigationActivity
     *
     * @param urlString url who need to start SubNavigationActivity
     * @param activity  calling activity
     */
    public static void toSubNavigation(String urlString, Activity activity, int siteIndex) {
        Intent intent = new Intent(activity, SubNavigationActivity.class);

        // Every parameter containing CategoryId is copied into the same extra, so the last one
        // wins.
        String[] parts = urlString.split("[?]");
        String str = parts.length > 1 ? parts[1] : "";
        String[] keyValues = str.split("&");
        for (String keyValue : keyValues) {
            if (keyValue.contains("CategoryId")) {
                String[] pair = keyValue.split("=");
                if (pair.length > 1) {
                    intent.putExtra("CategoryId", pair[1]);
                }
            }
        }
        intent.putExtra("isFromStealsDeals", true);
        getSitebyUrl(intent, siteIndex);
        activity.startActivity(intent);
    }


    /**
     * start ProductDetailPageActivity
     *
     * @param urlString url who need to start ProductDetailPageActivity
     * @param activity  calling activity
     * @param siteIndex site index
     */
    public static void toPDP(String urlString, Activity activity, int siteIndex) {
        Intent intent = new Intent(activity, ProductDetailPageActivity.class);
        String[] parts = urlString.split("[?]");
        String str = parts.length > 1 ? parts[1] : "";
        String[] keyValues = str.split("&");
        // Stays -1 when no productid= parameter is present. When there are several, the last one
        // wins.
        int productId = -1;
        for (String keyValue : keyValues) {
            if (keyValue.contains("productid=")) {
                String[] pair = keyValue.split("=");
                if (pair.length > 1) {
                    try {
                        productId = Integer.parseInt(pair[1]);
                    } catch (NumberFormatException e) {
                        AppLogger.logException(e);
                    }
                }
            }
        }
        getSitebyUrl(intent, siteIndex);
        intent.putExtra("PRODUCT_ID_EXTRA", productId);
        activity.startActivity(intent);
    }


    /**
     * start ProductListPageActivity, handle url string base on Search.qs rule
     *
     * @param urlString      give a string to parse
     * @param activity       calling activity
     * @param siteIndex      site index
     * @param navigatelTitle title of the page
     */
    public static void toPLPSearch(String urlString, Activity activity, int siteIndex, String navigatelTitle) {
        if (TextUtils.isEmpty(urlString)) {
            return;
        }

        String[] strArray = urlString.split("[?]");
        if (strArray.length > 1) {
            Intent intent = new Intent(activity, ProductListPageActivity.class);
            String[] keyValues = strArray[1].split("[&]");
            ArrayList<RefinementValue> filterList = new ArrayList<RefinementValue>();
            StringBuilder keyBuilder = new StringBuilder();
            String searchKey = "";

            for (String URLStr : keyValues) {
                // Any parameter containing "Sort" sets the sort criteria before the filter and
                // query checks are reached. A later sort parameter replaces an earlier one.
                if (URLStr.contains("SortExpression") || URLStr.contains("Sort")) {
                    Filter sort = new Filter();
                    sort.Criteria = URLStr.split("=")[1];
                    intent.putExtra("SORT_FILTER_EXTRA", sort);
                } else if (URLStr.contains("filter.")) {
                    addFilter(filterList, URLStr);
                } else if (URLStr.startsWith("q=") || URLStr.startsWith("s=")) {
                    String[] words = URLStr.split("=");
                    searchKey = words[1].trim();
                } else {
                    keyBuilder.append("&");
                    keyBuilder.append(URLStr);
                }
            }
            getSitebyUrl(intent, siteIndex);
            if (!TextUtils.isEmpty(navigatelTitle)) {
                intent.putExtra("TITLE_EXTRA", navigatelTitle);
            }
            intent.putParcelableArrayListExtra("FILTER_LIST_EXTRA", filterList);
            intent.putExtra("ARGS_EXTRA", keyBuilder.toString());

            //for search
            intent.setAction(Intent.ACTION_SEARCH);
            intent.putExtra(SearchManager.QUERY, searchKey);
            intent.putExtra("BLOCK_SEARCH_OTHER_SITES_EXTRA", true);
            activity.startActivity(intent);
        }
    }


    /**
     * start ProductListPageActivity, handle url string base on Navigation.qs rule
     *
     * @param urlString      give a string to parse
     * @param activity       calling activity
     * @param siteIndex      site index
     * @param navigatelTitle title of the page
     */
    public static void toPLPForNavigation(String urlString, Activity activity, int siteIndex, String navigatelTitle) {
        if (TextUtils.isEmpty(urlString)) {
            return;
        }

        String[] strArray = urlString.split("[?]");
        if (strArray.length > 1) {
            Intent intent = new Intent(activity, ProductListPageActivity.class);
            String URLStr = strArray[1];
            String[] keyValues = URLStr.split("[&]");

            ArrayList<RefinementValue> filterList = new ArrayList<RefinementValue>();
            StringBuilder keyBuilder = new StringBuilder();
            for (String str : keyValues) {
                if (str.contains("SortExpression") || str.contains("Sort")) {
                    Filter sort = new Filter();
                    sort.Criteria = str.split("=")[1];
                    intent.putExtra("SORT_FILTER_EXTRA", sort);
                } else if (str.indexOf("CategoryId") == 0 || str.indexOf("categoryid") == 0) {
                    String[] pair = str.split("=");
                    if (pair.length > 1) {
                        intent.putExtra("CategoryId", pair[1]);
                    }
                } else if (str.contains("filter.")) {
                    addFilter(filterList, str);
                } else {
                    keyBuilder.append("&");
                    keyBuilder.append(str);
                }
            }
            if (!TextUtils.isEmpty(navigatelTitle)) {
                intent.putExtra("TITLE_EXTRA", navigatelTitle);
            }
            getSitebyUrl(intent, siteIndex);
            intent.putExtra("isFromNavigation", true);
            intent.putParcelableArrayListExtra("FILTER_LIST_EXTRA", filterList);
            intent.putExtra("ARGS_EXTRA", keyBuilder.toString());
            activity.startActivity(intent);
        }
    }

    /**
     * start ProductListPageActivity, handle url string base on subcategoryId rule
     *
     * @param urlString      give a string to parse
     * @param activity       calling activity
     * @param siteIndex      site index
     * @param navigatelTitle title of the page
     */
    private static void toPLPForSubNavigation(String urlString, Activity activity, int siteIndex, String navigatelTitle) {
        if (TextUtils.isEmpty(urlString)) {
            return;
        }
        String[] strArray = urlString.split("[?]");
        if (strArray.length > 1) {
            SubNavigation nav = new SubNavigation();
            ArrayList<RefinementValue> filterList = new ArrayList<RefinementValue>();
            Intent intent = new Intent(activity, ProductListPageActivity.class);
            String URLStr = strArray[1];
            String[] keyValues = URLStr.split("&");

            StringBuilder keyBuilder = new StringBuilder();
            for (String str : keyValues) {
                if (str.contains("SortExpression") || str.contains("Sort")) {
                    Filter sort = new Filter();
                    sort.Criteria = str.split("=")[1];
                    intent.putExtra("SORT_FILTER_EXTRA", sort);
                } else if (str.contains("subcategoryId")) {
                    nav.Id = str.split("=")[1];
                } else if (str.contains("filter.")) {
                    addFilter(filterList, str);
                } else {
                    keyBuilder.append("&");
                    keyBuilder.append(str);
                }
            }
            getSitebyUrl(intent, siteIndex);
            if (!TextUtils.isEmpty(navigatelTitle)) {
                intent.putExtra("TITLE_EXTRA", navigatelTitle);
            }
            intent.putExtra("isFromSPA", true);
            intent.putExtra("NAVIGATION_EXTRA", nav);
            intent.putParcelableArrayListExtra("FILTER_LIST_EXTRA", filterList);
            intent.putExtra("ARGS_EXTRA", keyBuilder.toString());
            activity.startActivity(intent);
        }
    }


    /**
     * This API is used for getting site data by url.
     *
     * @param intent    the intent that need to added site info
     * @param siteIndex site index
     */
    private static void getSitebyUrl(Intent intent, int siteIndex) {

        if (urlStr.contains("http://www") && hasUrlStr) {
            String Url = urlStr;
            int start = Url.indexOf("www.") + 4;
            int end = Url.indexOf(".com", start);
            String site = end >= start ? Url.substring(start, end) : "";
            if (!TextUtils.isEmpty(site) && intent != null) {
                int index = SiteUtil.getSiteIndexByName(site);
                intent.putExtra("SITE_INDEX_EXTRA", index);
            }
        } else {
            intent.putExtra("SITE_INDEX_EXTRA", siteIndex);
        }
    }

    /**
     * Adds the refinement values of a "filter.key=value|value" parameter to the list.
     *
     * @param list   the list that need to add filter
     * @param criter filter parameter
     */
    public static void addFilter(List<RefinementValue> list, String criter) {
        try {
            // If decoding fails, the failure is logged and the undecoded text is parsed.
            criter = URLDecoder.decode(criter, "utf-8");
        } catch (UnsupportedEncodingException e) {
            AppLogger.logException(e);
        }
        // The key is the text between the first and second "." of the name, and the value is the
        // text between the first and second "=". Example: "filter.color=red|blue" adds (color,
        // red) and (color, blue).
        String[] strValues = criter.split("=");
        String key = strValues[0].split("[.]")[1];
        String value = strValues[1];

        strValues = value.split("[|]");
        for (String str : strValues) {
            RefinementValue filter = new RefinementValue(key, str);
            list.add(filter);
        }
    }

    /**
     * Defines a flag and assigns it a value.
     *
     * @param var if there is a url
     */
    public static void setUrlFlag(boolean var) {
        hasUrlStr = var;
    }

    /**
     * Resolves a url through the url helper api and opens the screen for the answer.
     *
     * @param activity  calling activity
     * @param urlString url need to be handled
     * @param siteIndex site Index
     */
    public static void getUrlHelper(final Activity activity, String urlString, final int siteIndex) {
        // Only one lookup runs at a time. While req is set, further calls are dropped, not queued.
        // Both listeners clear req so the next call can run.
        if (req == null) {
            BaseActivity a = null;
            if (activity instanceof BaseActivity) {
                a = (BaseActivity) activity;
            }
            if (a != null) {
                a.showProgress();
            }
            HashMap<String, Object> arguments = new HashMap<String, Object>();
            // If encoding fails, the url argument is left out and the request is still sent.
            try {
                arguments.put("url", URLEncoder.encode(urlString, "UTF8"));
            } catch (Exception e) {
                AppLogger.logException(e);
            }
            arguments.put("site", SiteUtil.getSiteParamBySiteIndex(siteIndex));
            final BaseActivity finalA = a;
            req = RequestFactory.createAndExecuteApiRequest(ResponseResult.class, R.string.api_url_helper, arguments,
                    new Response.Listener<ResponseResult>() {
                        @Override
                        public void onResponse(ResponseResult result) {
                            req = null;
                            if (finalA != null) {
                                finalA.dismissProgress();
                            }

                            // The returned Message is routed like a CMS path, using the activity
                            // and site index captured when the request was made.
                            translateAPI(result.Message, activity, siteIndex);

                        }
                    }, new ApiErrorListener(activity) {
                        @Override
                        public void onOtherErrorResponse(VolleyError error) {
                            req = null;
                            if (finalA != null) {
                                finalA.dismissProgress();
                            }
                        }
                    });
        }

    }

    /**
     * The application's own site gets one list, and every other site shares the other. A missing
     * list is replaced with an empty one, so this never returns null.
     */
    public static List<LandingPageEntity> getLandingPageEntity(int siteIndex) {
        if (siteIndex == SiteUtil.getApplicationSiteIndex()) {
            if (landingPageList == null) {
                landingPageList = new ArrayList<LandingPageEntity>();
            }
            return landingPageList;
        } else {
            if (landingPageList_corssSite == null) {
                landingPageList_corssSite = new ArrayList<LandingPageEntity>();
            }
            return landingPageList_corssSite;
        }
    }

    /**
     * Stores the given list itself. A null list is replaced with an empty one on the next get.
     */
    public static void setLandingPageEntity(List<LandingPageEntity> list, int siteIndex) {
        if (siteIndex == SiteUtil.getApplicationSiteIndex()) {
            landingPageList = list;
        } else {
            landingPageList_corssSite = list;
        }
    }

    public static void toLandingPage(final Activity activity, LandingPageEntity lineItem, String itemTile) {
        Intent intent = new Intent(activity, LandingPageActivity.class);
        // The title extra is added only when the title is not empty.
        if (!TextUtils.isEmpty(itemTile)) {
            intent.putExtra("TITLE_EXTRA", itemTile);
        }
        intent.putExtra("LandingPageEntity", lineItem);

        activity.startActivity(intent);
    }



}
