/*
 * Shows a return label page from the url extra in a WebView and lets the user print it or finish.
 * Print takes the WebView's drawing cache as a bitmap and hands it to PrinterUtil under the name
 * PrintLabel. Done logs a tracking event and returns OK, which ReturnsActivity uses to close
 * itself too. Page loading shows and hides the progress indicator through the WebView client.
 */
package com.dalrodex.activity.orders;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.tracking.AppTracker;
import com.evvalio.util.PrinterUtil;

public class ReturnsViewPrintLableActivity extends SearchEnabledActivity{
	private Button printLabelButton , doneButton;
	WebView labelImageView;
	private String url;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getLayoutInflater().inflate(R.layout.return_print_lable_layout, mMainLayout);
		actionBar.setTitle(getString(R.string.print_label));
		printLabelButton = (Button)findViewById(R.id.printlabel_button);
		doneButton = (Button)findViewById(R.id.done_button);
		labelImageView = (WebView)findViewById(R.id.web_view);
		printLabelButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The drawing cache is enabled only for the capture and turned off again after
				// printing.
				labelImageView.setDrawingCacheEnabled(true);
				final Bitmap bitmap = Bitmap.createBitmap( labelImageView.getDrawingCache() );
				PrinterUtil.printImage(bitmap, "PrintLabel", ReturnsViewPrintLableActivity.this);
				labelImageView.setDrawingCacheEnabled(false);
			}
		});
		doneButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppTracker.trackEvent(R.string.Returns, R.string.tap_return_to_history, "", 0);
				setResult(Activity.RESULT_OK);
				finish();
			}
		});
	    url = getIntent().getStringExtra("url");
		labelImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		
		// The page is laid out at its own viewport width and zoomed out to fit the screen.
		labelImageView.getSettings().setUseWideViewPort(true);
		labelImageView.getSettings().setLoadWithOverviewMode(true);
		labelImageView.loadUrl(url);
		// The client is set after loadUrl, so callbacks only cover events that come after this
		// call.
		labelImageView.setWebViewClient(new WebViewClient() {
	        @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                    // Refuse to load pages with SSL certificate errors
                    handler.cancel();
            }
	        // Progress is shown when a page starts and dismissed when it finishes.
	        @Override
	        public void onPageStarted(WebView view, String url, Bitmap favicon) {
	        	showProgress();
	        }
	        @Override
	        public void onPageFinished(WebView view, String url) {
	        	dismissProgress();
	        }
		});
	}
}
