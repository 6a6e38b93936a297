/*
 * Renders HTML passed in the arguments inside a WebView, reloading it on every resume. The HTML is
 * loaded with the app scheme as its base, so tapped links come back to shouldOverrideUrlLoading
 * with that prefix. There, helpcenter links load in the view against the site's web domain, and
 * all other links are handed to CMSUtil. Content is shown only if it has non-empty brandBanners
 * markup or the entity's template is EmptyTemplate.
 */
package com.dalrodex.fragment.category;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dalrodex.R;
import com.dalrodex.tracking.AppLogger;
import com.dalrodex.util.SiteUtil;
import com.evvalio.activity.BaseActivity;
import com.evvalio.model.LandingPageEntity;
import com.evvalio.util.CMSUtil;

import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class LandingPageWebviewFragment extends Fragment {

    public static final String WEB_CONTENT = "WEB_CONTENT"; 
    /**
     * Both viewport fragments are stripped from the content on API 19 and above.
     */
    public static final String DENSITY_STRING = "target-densitydpi=device-dpi";
    public static final String SCALE_STRING = "initial-scale=1.0,";
    protected WebView webview;
    protected ProgressBar webProgressBar;
    
    @SuppressLint("DefaultLocale")
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links resolved against the app-scheme base URL come back as "<scheme>:/path". They
            // are turned into "/path" so the checks below see a site-relative URL.
            if (url.contains(getResources().getString(R.string.app_scheme)+ ":/")) {
                url = url.replace(getResources().getString(R.string.app_scheme)+ ":/", "/");
            }
            
            if (url.contains("helpcenter")) {
                // Locale.US makes the lowercasing independent of the device language.
                String siteUrl = "http://www."+SiteUtil.getApplicationSiteParam()
                .toLowerCase(Locale.US)+".com";

                view.loadUrl(siteUrl + url);
            } else {
                int siteIndex = ((BaseActivity)getActivity()).getCurrentSiteIndex();
                CMSUtil.switchScreenToTurn(url, getActivity(), siteIndex);   
            }
            
            // Always true, so the WebView itself never navigates; only the explicit loadUrl above
            // changes its page.
            return true;
        }
        
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (webProgressBar != null) {
                webProgressBar.setVisibility(View.VISIBLE);
            }
        }
        
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The bar is hidden only if it is currently shown.
            if (webProgressBar != null && webProgressBar.isShown()) {
                webProgressBar.setVisibility(View.GONE);
            }
        }
        
    };
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.landing_page_webview_fragment, container, false);
        webview = (WebView) view.findViewById(R.id.reviewWebView);
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webProgressBar =(ProgressBar) view.findViewById(R.id.progressBar1);
        webview.setWebViewClient(webViewClient);
        
        WebSettings webSettings = webview.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false); // not wish for zoom buttons visible 
        
        // Lays the page out at its own viewport width and zooms out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        return view;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (webProgressBar != null) {
                webProgressBar.setVisibility(View.GONE);
            }
            String content = getArguments().getString(WEB_CONTENT);
            setWebViewContent(content);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    protected void setWebViewContent(String content) {
        // Cache and history are cleared so the previous load does not linger when content is
        // reapplied.
        webview.clearCache(true);
        webview.clearHistory();
        String html = content;
        if (Build.VERSION.SDK_INT >= 19) {
            html = html.replace(DENSITY_STRING, "").replace(SCALE_STRING, "");
        }
        // The content is wrapped in html tags before Jsoup parses it, and the same wrapped text is
        // what gets loaded.
        html = "<html>" + html + "</html>";
        Document doc = Jsoup.parse(html);
        // Requires a parcelable under "LandingPageEntity" in the arguments, because its
        // TemplateName is read below.
        LandingPageEntity entity = getArguments().getParcelable("LandingPageEntity");
        
        if (!TextUtils.isEmpty(doc.getElementsByClass("brandBanners").html()) || "EmptyTemplate".equals(entity.TemplateName)) {
            // The base URL set here is the app-scheme prefix that shouldOverrideUrlLoading later
            // strips.
            webview.loadDataWithBaseURL(getResources().getString(R.string.app_scheme)+ ":/", html, "text/html", "UTF-8", "");
        }
    }

}
