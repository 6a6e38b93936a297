/*
 * Builds an HTML page about one product and shows it in a WebView that is created in code and
 * added to the main layout. onCreate reads the product from intent extras, sets up link handling
 * and then calls saleLimitationRequest. Both the success and error callbacks of that request call
 * loadWebViewData, so limitMaxCountPerHouseHold is already set when the page is built.
 * loadWebViewData writes the header, badge sections for the vine site only, description sections
 * filtered by isAppendCurrentProductSkuDescription, and sale and limit notes. Drawables are
 * embedded as base64 PNG data through Bitmap2Bytes. Back presses move through WebView history
 * before the activity closes.
 */
package com.evvalio.activity.pdp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.ApiErrorListener;
import com.dalrodex.api.dalrodex.response.pdp.ProductDescription;
import com.dalrodex.api.dalrodex.response.pdp.ProductDetailResponse;
import com.dalrodex.api.dalrodex.response.pdp.ProductItem;
import com.dalrodex.api.dalrodex.response.pdp.ProductSaleLimitationResponse;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;
import com.dalrodex.util.VineMarketUtil;
import com.evvalio.activity.HelpCenterActivity;
import com.evvalio.model.SkuSaleLimitationItem;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;

/**
 * Shows the product information in a web view.
 */
public class ProductInformationActivity extends SearchEnabledActivity {

    /**
     * Created in onCreate and read by onBackPressed, so back navigation works only after onCreate
     * has run.
     */
    private WebView webView;
    ProductItem pItem;
    private List<ProductDescription> data;
    /**
     * Stays 0 unless the response holds a SKU that matches; 0 means no household limit line is
     * written.
     */
    int limitMaxCountPerHouseHold;
    /**
     * When true, the full description list is used, every section is shown unfiltered, and links
     * other than the glossary are opened outside the app.
     */
    boolean isFromGC;
    private ProductDetailResponse.ProductDetail pd;

    @Override
    public void onBackPressed() {
        // Back first steps through pages visited inside the WebView, and only closes the activity
        // when no history is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // web view
        isFromGC = getIntent().getBooleanExtra("isFromGC", false);
        webView = new WebView(this);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        WebSettings webSettings = webView.getSettings();
        // Cached resources are used when present, and the network only on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAppCacheEnabled(true);
        webView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mMainLayout.addView(webView);
        actionBar.setTitle("Product Information");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The glossary link from the disclaimer opens the help center screen instead of
                // loading in the WebView.
                if (url.contains("/helpcenter#vineglossary")) {
                    Intent intent = new Intent(ProductInformationActivity.this, HelpCenterActivity.class);
                    intent.putExtra("HELPCENTER_EXTRA", HelpCenterActivity.HELPCENTER_ALIAS);
                    intent.putExtra("HELP_CENTER_ALIAS", getString(R.string.marquis_alias_vine_glossary));
                    intent.putExtra("TITLE_EXTRA", getString(R.string.vine_glossary));
                    ProductInformationActivity.this.startActivity(intent);
                } else if (isFromGC) {
                    Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    ProductInformationActivity.this.startActivity(emailIntent);
                }
                // Returning true for every URL means the WebView never navigates on its own.
                return true;
            }
        });
        Intent intent = getIntent();
        pd = intent.getParcelableExtra("ProductDetail");
        pItem = intent.getParcelableExtra("PRODUCT_ITEM_EXTRA");
        // Both extras are dereferenced without null checks, so callers must always supply them.
        data = isFromGC ? pd.ProductDescriptionList : pd.DetailProductSkuDescriptionList;
        // The page is built only once this request answers, so on success the household limit is
        // known before the HTML is generated; on failure it is built without the limit.
        saleLimitationRequest();
    }

    /**
     * Shows progress, then sends the site and product id; progress is dismissed in whichever
     * callback runs.
     */
    private void saleLimitationRequest() {
        showProgress();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("site", SiteUtil.getSiteParamBySiteIndex(currentSiteIndex));
        params.put("id", pItem.ProductId);
        RequestFactory.createAndExecuteVisitorApiRequest(
                ProductSaleLimitationResponse.class,
                R.string.api_sale_limitation, params,
                new Response.Listener<ProductSaleLimitationResponse>() {
                    @Override
                    public void onResponse(ProductSaleLimitationResponse response) {
                        dismissProgress();
                        // A null or empty list leaves the limit at 0.
                        if (response.SkuSaleLimitation != null && response.SkuSaleLimitation.size() > 0) {
                            for (SkuSaleLimitationItem skuSaleLimitationItem : response.SkuSaleLimitation) {
                                // Only the first entry whose Sku equals the current SKU is used.
                                // For example, entries (A,3) and (B,5) with SKU B give a limit of
                                // 5.
                                if (skuSaleLimitationItem.Sku.equals(pItem.SKU)) {
                                    limitMaxCountPerHouseHold = skuSaleLimitationItem.MaxOrderPerHouseHold;
                                    break;
                                }
                            }
                        }
                        // Built here rather than in onCreate, so the limit found above is included
                        // in the page.
                        loadWebViewData();
                    }
                },
                new ApiErrorListener(this, false) {
                    // When the request fails this way, the page is still built, without the limit.
                    @Override
                    public void onOtherErrorResponse(final VolleyError e) {
                        ProductInformationActivity.this.dismissProgress();
                        ProductInformationActivity.this.loadWebViewData();
                    }
                });
    }

    /**
     * Decodes a drawable resource and re-encodes it as PNG; PNG is lossless, so the quality of 100
     * has no effect. The bytes are base64-encoded into data URIs, so the page needs no image URLs.
     */
    private byte[] Bitmap2Bytes(int resourceId) {
        Bitmap bm = BitmapFactory.decodeResource(getResources(), resourceId);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    @Override
    protected void onStart(){
        super.onStart();
        AppTracker.trackScreen(R.string.screen_name_product_information);
    }

    /**
     * A description matches when its ProductIds contain the product id as a string. If Skus is
     * non-empty, the SKU must also be listed. Example: ProductIds ["42"] with empty Skus matches
     * product 42 with any SKU; adding Skus ["A"] rejects SKU "B".
     */
    protected boolean isAppendCurrentProductSkuDescription(
            ProductDescription description,
            ProductItem currentProductSku) {

        if (description.Skus == null || description.Skus.size() == 0) {
            // The id is converted with String.valueOf because ProductIds holds strings, and
            // contains would never match an int.
            return description.ProductIds.contains(String.valueOf(currentProductSku.ProductId));
        } else {
            return description.ProductIds.contains(String.valueOf(currentProductSku.ProductId))
                    && description.Skus.contains(currentProductSku.SKU);
        }
    }

    /**
     * Builds the whole document in one StringBuilder and loads it with a null base URL, replacing
     * anything shown before.
     */
    protected void loadWebViewData() {

        StringBuilder contentBuilder = new StringBuilder();
        // header
        contentBuilder.append("<html><head><style>body{margin-top:0px; color: #666666}.sectionTitle{font-size:18px;display:block;line-height:18px;padding-bottom:5px;}.sectionHead{font-size:18px; color:#0c9094;font-weight:bold;display:block;line-height:18px;padding-bottom:5px;}.divSection {display:block;width:auto} .div1 {float:left;display:block;width:230px} .div2 {float:right;color:#e93a1d;display:block;font-weight:bold;}.div4 {float:left;color:#e93a1d;display:block;font-weight:bold;}.divline {color:#d5d5d5; height:0.1px;width:auto} body { overflow-x: hidden; overflow-y: auto; }.clear { clear:both} @font-face {font-family: \"reboto\";src: url(file:///android_asset/fonts/Roboto-Bold.ttf); }.div3 {color:#51CBE8;font-family:reboto;font-weight:bold;}</style></head><body><br/><div class=\"sectionHead\">")
                .append(pd.BrandName)
                .append("</div><div class=\"divSection\"><div class=\"div2\">")
                .append(pItem.Price).append("</div><div class=\"div1\">").append(pd.ProductName)
                .append("</div><div class=\"clear\"></div></div><hr  class=\"divline\"></hr>");

        // green info, if green site
        if (currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.vine_id)) {
            // Each flag records whether its section was written, so the disclaimer below appears
            // once if at least one of the three sections exists.
            boolean specialDietsExist = false;
            if (pItem.GreenSpecialDiets != null && pItem.GreenSpecialDiets.size() > 0) {
                contentBuilder.append("<br/><strong class=\"sectionTitle\">");
                contentBuilder.append("Special Diets");
                contentBuilder.append("</strong>");
                for (String s : pItem.GreenSpecialDiets) {
                    // Each badge name is resolved to a drawable by VineMarketUtil, then decoded
                    // and inlined at 160 by 50 pixels.
                    contentBuilder.append("<img style=\"width:160px;height:50px\"src=\"data:image/png;base64," +
                            Base64.encodeToString(Bitmap2Bytes(VineMarketUtil.getDrawableId(this, s)), Base64.DEFAULT) + "\" />");
                    contentBuilder.append("<br>");
                }
                specialDietsExist = true;
            }
            boolean greenAttributesExist = false;
            if (pItem.GreenAttributes != null && pItem.GreenAttributes.size() > 0) {
                contentBuilder.append("<br/><strong class=\"sectionTitle\">");
                contentBuilder.append("Vine Virtues");
                contentBuilder.append("</strong>");
                for (String s : pItem.GreenAttributes) {
                    contentBuilder.append("<img style=\"width:160px;height:50px\"src=\"data:image/png;base64," +
                            Base64.encodeToString(Bitmap2Bytes(VineMarketUtil.getDrawableId(this, s)), Base64.DEFAULT) + "\" />");
                    contentBuilder.append("<br>");
                }
                greenAttributesExist = true;
            }
            boolean certificationsExist = false;
            if (pItem.GreenCertifications != null && pItem.GreenCertifications.size() > 0) {
                contentBuilder.append("<br/><strong class=\"sectionTitle\">");
                contentBuilder.append("Certifications");
                contentBuilder.append("</strong>");
                for (String s : pItem.GreenCertifications) {
                    // Certifications use small 35-pixel icons with the name printed beside each
                    // one, unlike the wide image-only badges above.
                    String imgTag = "<img style=\"vertical-align:middle;width:35px;height:35px\"src=\"data:image/png;base64," +
                            Base64.encodeToString(Bitmap2Bytes(VineMarketUtil.getDrawableId(this, s)), Base64.DEFAULT) + "\" />";
                    contentBuilder.append("<br><div>").append(imgTag).append(s).append("</div>");
                }
                certificationsExist = true;
            }
            if (greenAttributesExist || specialDietsExist || certificationsExist) {
                // The Learn More link is caught by shouldOverrideUrlLoading and opens the glossary
                // screen.
                contentBuilder.append("<br><i>The attributes listed above are intended as a shopping aid only. Please always review product labels before consumption.</i><a href='http://www.store.example/mobile/helpcenter#vineglossary'>Learn More</a><br>");
            }
        }

        if (data != null && data.size() > 0) {
            // index counts only the sections actually written, so the gift wrap note goes under
            // the first shown section. Example: if data[0] is filtered out and data[1] is shown,
            // the note appears under data[1].
            int index = 0;
            for (ProductDescription description : data) {
                // isFromGC skips the product and SKU filter, so every description is written.
                if (isAppendCurrentProductSkuDescription(description, pItem) || isFromGC) {
                    contentBuilder.append("<br/><strong class=\"sectionTitle\">");
                    contentBuilder.append(description.TabTitle);
                    contentBuilder.append("</strong>");
                    if (index == 0) {
                        if (pItem.IsCanGiftWrap) {
                            String imgTag = "<img style=\"width:20px;height:20px\"src=\"data:image/png;base64," +
                                    Base64.encodeToString(Bitmap2Bytes(R.drawable.ic_gift_36dp), Base64.DEFAULT)
                                    + "\" />";
                            contentBuilder.append("<div class=\"div3\">").append(imgTag).append("Gift Wrap Available").append("</div>");

                        }
                    }
                    // TabDetail is appended as raw HTML and is not escaped.
                    contentBuilder.append(description.TabDetail);
                    index++;
                }
            }
            // The SALE mark is written only when some description data exists. The household line
            // also needs a limit above 0; a limit of 2 is formatted into limit_per_household.
            if (pItem.IsSalePrice) {
                contentBuilder.append("<div class=\"divSection\"><div class=\"div4\">")
                        .append("SALE")
                        .append("</div>");
                if (limitMaxCountPerHouseHold > 0) {
                    contentBuilder.append("<br/>")
                            .append("<div class=\"divSection\"><div class=\"div1\">")
                            .append(getString(R.string.limit_per_household, limitMaxCountPerHouseHold))
                            .append("</div>");
                }
            }
        }
        // footer
        contentBuilder.append("</body></html>");
        // load
        webView.loadDataWithBaseURL(null, contentBuilder.toString(), "text/html", "UTF-8", null);
    }
}
