/*
 * Shows one help center answer inside a WebView. onAttach reads a title color and requests the
 * topic from the href in the arguments. The response's title and HTML body go through getContent,
 * which wraps them in a styled page, and the page is loaded into the WebView. The WebView client
 * sends every link tap through DeepLinkUtil instead of letting the WebView navigate, and it shows
 * or dismisses the host BaseActivity's progress indicator around each page load. A bottom button
 * opens a mail chooser, and canGoBack/goBack let the host hand back presses to the WebView
 * history.
 */
package com.dalrodex.fragment.helpcenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.marquis.response.helpcenter.TopicContent;
import com.dalrodex.util.DeepLinkUtil;
import com.dalrodex.util.MailUtil;
import com.dalrodex.util.SiteUtil;
import com.evvalio.activity.BaseActivity;

import java.util.HashMap;

@SuppressLint("SetJavaScriptEnabled")
public class HelpAnswerFragment extends Fragment {

	/**
	 * Set in onCreateView; the request's response handler, canGoBack and goBack all read it.
	 */
	WebView mWvContent;
	/**
	 * CSS color taken from a string resource in onAttach and pasted into both style rules that
	 * getContent writes.
	 */
	private String titleColor;
	private WebViewClient webViewClient = new WebViewClient() {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Each URL is offered to DeepLinkUtil; when no intent comes back the tap does nothing,
			// because true is returned either way.
			Intent intent = DeepLinkUtil.parseWebviewLink(Uri.parse(url), getActivity());
			if (intent != null) {
				startActivity(intent);
			}
			// return true means don't let webview try the url
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// getActivity() is null once the fragment is detached, so the check skips the call
			// then; an attached host must be a BaseActivity or the cast throws.
			if (getActivity() != null) {
				((BaseActivity) getActivity()).showProgress();
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (getActivity() != null) {
				((BaseActivity) getActivity()).dismissProgress();
			}
		}
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		titleColor = getResources().getString(R.string.helpcenter_question_color);
		// The arguments must hold HELP_CENTER_HREF; with no arguments bundle, getArguments()
		// returns null and this line throws.
		requestHelpAnswer(getArguments().getString("HELP_CENTER_HREF"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View V = inflater.inflate(R.layout.help_answer_fragment, container, false);

		mWvContent = (WebView) V.findViewById(R.id.web_view);
		mWvContent.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		mWvContent.getSettings().setJavaScriptEnabled(true);
		mWvContent.getSettings().setAppCacheEnabled(true);
		mWvContent.requestFocus();
		mWvContent.getSettings().setSupportZoom(true);
		mWvContent.getSettings().setLoadWithOverviewMode(true);
		mWvContent.setWebViewClient(webViewClient);

		Button bottom_button = (Button) V.findViewById(R.id.bottom_button);
		LinearLayout contactinfo_layout = (LinearLayout) V.findViewById(R.id.contactinfo_layout);
		bottom_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MailUtil.createMailChooser(getActivity());
			}
		});
		// getBoolean returns false for a missing key, so the contact block stays visible unless
		// the flag is set to true.
		if (getArguments().getBoolean("HIDE_CONTACT_EXTRA")) {
			contactinfo_layout.setVisibility(View.GONE);
		}

		return V;
	}

	/**
	 * Sends a GET for the topic with the site and platform parameters; the error listener is
	 * empty, so on failure the WebView keeps whatever it already shows.
	 */
	public void requestHelpAnswer(String url) {
		HashMap<String, Object> args = new HashMap<String, Object>();
		args.put("site", SiteUtil.getApplicationSiteParam());
		args.put("platform", "android");

		RequestFactory.createAndExecuteMarquisRequest(Method.GET, TopicContent.class, url, null, args,
				new Response.Listener<TopicContent>() {
					@Override
					public void onResponse(TopicContent response) {
						String data = getContent(response.Title, response.Content);
						// Loaded with a null base URL, so the page has no real origin to resolve
						// relative links against.
						mWvContent.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

					}
				});
	}

	/**
	 * Builds the page in order: style rules in the head, then the title in a sectionHead div, then
	 * the content; title and content are inserted as given, without escaping.
	 */
	final String getContent(String title, String content) {
		StringBuilder response = new StringBuilder();
		response.append("<html>");
		response.append("<head>");
		response.append("<style>");
		response.append(".sectionHead{font-size:18px; color:" + titleColor + ";");
		response.append("display:block;line-height:18px;padding-bottom:5px;}");
		response.append(".sectionMail{ color:" + titleColor + ";");
		response.append("</style>");
		response.append("</head>");
		response.append("<body>");
		response.append("<br/><div class=\"sectionHead\">" + title + "</div>");
		// Every "<a" in the content gets the class, e.g. "<a href=\"mailto:x\">" becomes "<a
		// class=\"sectionMail\" href=\"mailto:x\">".
		response.append(content.replace("<a", "<a class=\"sectionMail\""));
		response.append("</body></html>");

		return response.toString();
	}

	/**
	 * Unlike goBack this has no null check, so call it only after onCreateView has created the
	 * WebView.
	 */
	public boolean canGoBack() {
		return mWvContent.canGoBack();
	}

	public void goBack() {
		if (mWvContent != null) {
			/*
			 * Let's make sure zoom controller is hidden before going back to last page
			 */
			mWvContent.getSettings().setBuiltInZoomControls(false);
			mWvContent.getSettings().setUseWideViewPort(false);
			mWvContent.goBack();
		}
	}
}
