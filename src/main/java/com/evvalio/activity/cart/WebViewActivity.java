/*
 * Shows a web page in a WebView. It loads either the "url" extra or, when "ispaypal" is set, a
 * PayPal checkout page whose URL the server returns. The PayPal path starts in paypalRequest, and
 * when the QS token is missing or does not match it goes through qsTokenRequest, which stores a
 * fresh token and calls paypalRequest again. When the page reaches the shopping-cart return URL,
 * paypalCheckoutRequest pulls QSPayPalToken from the query string and sends it, and on success the
 * screen finishes with RESULT_OK. The WebViewClient picks which callback catches that return URL
 * from the major number of the OS release string.
 */
package com.evvalio.activity.cart;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.NavigationActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.LoginRequiredErrorListener;
import com.dalrodex.api.dalrodex.listener.QsTokenRequiredErrorListener;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.api.dalrodex.response.cart.QsTokenResponse;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;
import com.evvalio.activity.LoginActivity;
import com.evvalio.util.Util;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends NavigationActivity {
	private static final String TAG = "WebViewActivity";
	WebView webView;
	ProgressBar progressBar;
	/**
	 * Holds the OS release string, for example "4.4.2", of which only the part before the first
	 * dot is parsed as an integer. It is assigned at the end of onCreate.
	 */
	String osVersionCode;

	private WebViewClient webViewClient = new WebViewClient() {
		@Override
		public void onLoadResource(WebView view, String url) {
			// Below major version 3 the return URL is caught here as a resource load, because
			// shouldOverrideUrlLoading acts only from version 3 on.
			if (Integer.parseInt(osVersionCode.split("\\.")[0]) < 3
					&& url.contains("PayPalShoppingCartCheckOut!ReturnForShoppingCart.qs?")) {
				paypalCheckoutRequest(url);
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// From major version 3 on, each navigation is routed here. For example, release "4.4"
			// parses to 4, so a URL containing /ShopPage.qs closes the screen, the return URL
			// starts the checkout request, and any other URL is loaded into the same view.
			if (Integer.parseInt(osVersionCode.split("\\.")[0]) >= 3) {
				if (url.contains("/ShopPage.qs")) {
					finish();
				} else if (url.contains("PayPalShoppingCartCheckOut!ReturnForShoppingCart.qs?")) {
					paypalCheckoutRequest(url);
				} else {
					view.loadUrl(url);
				}
			}
			// Returning true stops the WebView's own loading, so pages change only through the
			// explicit loadUrl call above.
			return true;
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			progressBar.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			progressBar.setVisibility(View.GONE);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The site index is put on the intent before super.onCreate runs, so it is already present
		// during the superclass setup.
		getIntent().putExtra("SITE_INDEX_EXTRA", SiteUtil.getApplicationSiteIndex());
		super.onCreate(savedInstanceState);
		getLayoutInflater().inflate(R.layout.webview_layout, mMainLayout);
		lockRightDrawer();
		Intent intent = getIntent();
		String title = intent.getStringExtra("TITLE_EXTRA");
		String url = intent.getStringExtra("url");
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		actionBar.setTitle(title);
		webView = (WebView) findViewById(R.id.web_view);
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		webView.setWebViewClient(webViewClient);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.requestFocus();
		// The PayPal path leaves the "url" extra unused and waits for the server's checkout URL.
		// The other path loads the extra with a fixed "www" user agent and overview zoom settings.
		if (intent.getBooleanExtra("ispaypal", false)) {
			actionBar.setTitle(R.string.pay_with_paypal);
			paypalRequest();
		} else {
			webView.getSettings().setUserAgentString("www");
			webView.getSettings().setSupportZoom(true);
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.loadUrl(url);
		}
		osVersionCode = android.os.Build.VERSION.RELEASE;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The screen name indexes the legals array with the "position" extra, which defaults to 0,
		// so it is built this way on the PayPal path too.
		String screen_name = getString(R.string.legal) + " - " 
				+getResources().getStringArray(R.array.legals)[getIntent().getIntExtra("position", 0)];
		AppTracker.trackScreen(screen_name);
	}
	
	/**
	 * Asks the server for a fresh QS token, stores it on the user and then calls paypalRequest
	 * again. Token errors and a restored session both call this method again.
	 */
	final void qsTokenRequest() {
		showProgress();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("site", SiteUtil.getApplicationSiteName());
		params.put("qsToken", user.getQsToken());
		RequestFactory.createAndExecuteSessionApiRequest(
				(QsTokenResponse.class),
				R.string.api_cart_create_token,
				params,
				new Response.Listener<QsTokenResponse>() {
					@Override
					public void onResponse(final QsTokenResponse response) {
						// With an empty token the progress is dismissed and no PayPal request is sent.
						if(!TextUtils.isEmpty(response.QSToken)){
							user.setQsToken(response.QSToken);
							paypalRequest();
						} else {
							dismissProgress();
						}
					}
				},
				new QsTokenRequiredErrorListener(WebViewActivity.this){
					@Override
					public void onOtherErrorResponse(VolleyError error) {
						
					}
					
					@Override
					public void onLoginRequired() {
						dismissProgress();
						// This redirect uses FROM_PAYPAL_FLAG, while the other login redirects in
						// this class use FROM_PAYMENT_FLAG.
						gotoLoginPage(WebViewActivity.this, LoginActivity.FROM_PAYPAL_FLAG);
					}

					@Override
					public void onTokenRequiredOrNotMatch() {
						qsTokenRequest();
					}

					@Override
					public void onSessionRetrieved() {
						qsTokenRequest();
					}
				});
	}
	
	/**
	 * Requests the checkout URL for the current QS token. On success it loads the URL found in
	 * response.Message with JavaScript enabled.
	 */
	final void paypalRequest() {
		showProgress();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("QSToken", user.getQsToken());
		params.put("site", SiteUtil.getApplicationSiteParam());
		RequestFactory.createAndExecuteSessionApiRequest(
				(ActionResponse.class),
				R.string.api_cart_paypal_checkout,
				params,
				new Response.Listener<ActionResponse>() {
					@SuppressLint("SetJavaScriptEnabled")
					@Override
					public void onResponse(final ActionResponse response) {
						dismissProgress();
						if (isActionResponseSuccess(response)) {
							String url = response.Message;
							WebSettings webSettings;
							webSettings = webView.getSettings();
							webSettings.setJavaScriptEnabled(true);
							webSettings.setUseWideViewPort(true);
							webView.loadUrl(url);
						}
					}
				},
				new QsTokenRequiredErrorListener(WebViewActivity.this){
					@Override
					public void onOtherErrorResponse(VolleyError error) {
						
					}

					@Override
					public void onTokenRequiredOrNotMatch() {
						qsTokenRequest();
					}
					
					@Override
					public void onLoginRequired() {
						dismissProgress();
						gotoLoginPage(WebViewActivity.this, LoginActivity.FROM_PAYMENT_FLAG);
					}

					@Override
					public void onSessionRetrieved() {
						paypalRequest();
					}
				});
	}
	
	/** Start the API request to paypal checkout */
	final void paypalCheckoutRequest(final String url) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The token is read from the return URL's query string and run through Util.encode before
		// it is sent.
		params.put("QSPayPalToken", Util.encode(getQSPayPalToken(url)));
		RequestFactory.createAndExecuteSessionApiRequest(
				(ActionResponse.class),
				R.string.api_paypal_shopping_cart,
				params,
				new Response.Listener<ActionResponse>() {
					@Override
					public void onResponse(final ActionResponse response) {
						dismissProgress();
						if (isActionResponseSuccess(response)) {
							// Success ends the flow with RESULT_OK, which PaymentInfoActivity then
							// passes back to its own caller.
							setResult(RESULT_OK);
							finish();
						} 
					}
				},
				new LoginRequiredErrorListener(WebViewActivity.this) {
					@Override
					public void onLoginRequired() {
						dismissProgress();
						gotoLoginPage(LoginActivity.FROM_PAYMENT_FLAG);
					}

					@Override
					public void onSessionRetrieved() {
						// The check is repeated with the same return URL once the session has been
						// restored.
						paypalCheckoutRequest(url);
					}

					@Override
					public void onOtherErrorResponse(VolleyError error) {

					}
				});
	}
	
	/**
	 * Returns the value of the first query parameter named QSPayPalToken, matched
	 * case-insensitively, or null if there is none. For "...qs?a=1&QSPayPalToken=XY", the text
	 * after '?' splits into "a=1" and "QSPayPalToken=XY", which gives "XY". A URL without '?' or a
	 * matching parameter without '=' throws ArrayIndexOutOfBoundsException.
	 */
	private String getQSPayPalToken(String url){
		String[] parameters = url.split("[?]")[1].split("&");
		String QPPayPalToken = null;
		for(String parameter : parameters){
			String[] keyToken = parameter.split("=");
			if(keyToken[0].equalsIgnoreCase("QSPayPalToken")){
				QPPayPalToken = keyToken[1];
				break;
			}
		}
		return QPPayPalToken;
	}
}
