/*
 * Hosts an ad layout from the ad SDK and keeps a fallback image behind it. newInstance stores the
 * site index in the arguments, and onCreate reads it back. onCreateView hides the ad layout, shows
 * the CDN value-prop image and hands the layout to AmazonAdUtil with this fragment as listener, so
 * the SDK callbacks below arrive here. A failed load restores the fallback image. A special URL
 * click pulls the target after "url=", decodes it and opens DeepLinkActivity with it. The ad
 * layout is destroyed when a new view replaces it and in onDestroy.
 */
package com.dalrodex.fragment.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AmazonOOActionCode;
import com.amazon.device.ads.AmazonOOAdEvent;
import com.amazon.device.ads.AmazonOOAdLayout;
import com.amazon.device.ads.AmazonOOAdListener;
import com.amazon.device.ads.AmazonOOAdResponse;
import com.dalrodex.R;
import com.dalrodex.activity.DeepLinkActivity;
import com.dalrodex.tracking.AppLogger;
import com.dalrodex.util.AmazonAdUtil;
import com.dalrodex.util.CDNUtil;
import com.dalrodex.volley.widget.VolleyImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class AmazonAdFragment extends Fragment implements AmazonOOAdListener {

	/**
	 * Read from SITE_INDEX_EXTRA in onCreate; it stays 0 when the fragment has no arguments.
	 */
	private int mCurrentSiteIndex;
	private AmazonOOAdLayout mAdLayout;
	private VolleyImageView mVolleyImageView;

	public static AmazonAdFragment newInstance(int siteIndex) {
		AmazonAdFragment fragment = new AmazonAdFragment();
		Bundle args = new Bundle();
		args.putInt("SITE_INDEX_EXTRA", siteIndex);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			mCurrentSiteIndex = getArguments().getInt("SITE_INDEX_EXTRA");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A view recreated from the back stack replaces the earlier ad layout, so release it first.
		if (mAdLayout != null) {
			mAdLayout.destroy();
		}
		View view = inflater.inflate(R.layout.amazon_ad, container, false);

		mAdLayout = (AmazonOOAdLayout) view.findViewById(R.id.amazon_ad);
		mAdLayout.setShouldDisableWebViewHardwareAcceleration(true);
		mVolleyImageView = (VolleyImageView) view.findViewById(R.id.volley_imageview);

		// The fallback image is shown from the start and the ad layout stays hidden; nothing in
		// these callbacks makes the layout visible again.
		mAdLayout.setVisibility(View.GONE);
		mVolleyImageView.setVisibility(View.VISIBLE);
		mVolleyImageView.setImageUrl(CDNUtil.fullyQualifiedAssetURL(getActivity(),
				getString(R.string.cdn_base_url) + getString(R.string.value_prop_filename)));
		// Passing this as listener is what routes the ad callbacks of this class to the SDK.
		AmazonAdUtil.initializeAdLayout(mAdLayout, mCurrentSiteIndex, getActivity(), this);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (mAdLayout != null) {
			mAdLayout.destroy();
		}
	}

	@Override
	public void onAdEvent(AmazonOOAdEvent ooAdEvent) {

	}

	@Override
	public void onAdExpanded(Ad ad) {

	}

	@Override
	public void onAdFailedToLoad(Ad ad, AdError error) {
		// The getActivity() check avoids getString and the URL lookup once the fragment is
		// detached, since both need an attached context.
		if (getActivity() != null) {
			mAdLayout.setVisibility(View.GONE);
			mVolleyImageView.setVisibility(View.VISIBLE);
			String imageUrl = getString(R.string.cdn_base_url) + getString(R.string.value_prop_filename);
			mVolleyImageView.setImageUrl(CDNUtil.fullyQualifiedAssetURL(getActivity(), imageUrl));
		}
	}

	@Override
	public void onAdLoaded(Ad ad, final AdProperties properties) {
	}

	@Override
	public void onAdCollapsed(Ad ad) {

	}

	@Override
	public void onAdDismissed(Ad ad) {

	}

	@Override
	public void onSpecialUrlClicked(Ad ad, String url) {
		// Keeps the text after the first "url=" and drops anything after a second one. For
		// example, "x?url=a%2Fb" gives "a%2Fb", which decodes to "a/b". An empty url, or one with
		// nothing after a "url=", gives "".
		String[] parts = !TextUtils.isEmpty(url) ? url.split("url=") : new String[0];
		String targetUrl = parts.length > 1 ? parts[1] : "";

		Intent intent = new Intent(getActivity(), DeepLinkActivity.class);

		// Stays null if decoding throws, and then the intent starts DeepLinkActivity with no data.
		Uri data = null;

		try {

			// URLDecoder turns %XX sequences into characters and '+' into a space, e.g. "a+b%3Dc"
			// becomes "a b=c".
			data = Uri.parse(URLDecoder.decode(targetUrl, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			AppLogger.logException(e);
		}

		intent.setData(data);
		getActivity().startActivity(intent);
	}

	@Override
	public AmazonOOActionCode onAdReceived(Ad ad, AmazonOOAdResponse response) {
		// Every ad response gets DISPLAY, without looking at its contents.
		return AmazonOOActionCode.DISPLAY;
	}

}
