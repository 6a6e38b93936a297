/*
 * Shows one home page banner for a site and opens its target when tapped. The site index comes
 * from the arguments, with the application's site index as default. The banner list is requested
 * in onActivityCreated, and again whenever setCurrentSiteIndex changes the site. Each response
 * replaces mBannerList and calls setBanner, which onResume also calls. setBanner picks the banner
 * for the user, and onClick tracks the tap and hands that banner's Url and page name to CMSUtil.
 */
package com.dalrodex.fragment.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.ApiErrorListener;
import com.dalrodex.api.dalrodex.response.home.MobileTopBannerResponse;
import com.dalrodex.app.UserManager;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.activity.BaseActivity;
import com.evvalio.model.Banner;
import com.evvalio.util.CMSUtil;

import java.util.HashMap;
import java.util.List;

public class TopBannerFragment extends Fragment implements View.OnClickListener {
	/**
	 * setCurrentSiteIndex keeps this in step with SITE_INDEX_EXTRA, so a recreated fragment reads
	 * the latest site in onCreate.
	 */
	private int currentSiteIndex;
	private VolleyImageView mBannerView;
	/**
	 * Chosen by setBanner and read by onClick; null until a non-empty list has arrived, so taps
	 * before then do nothing.
	 */
	private Banner mCurrentBanner;
	List<Banner> mBannerList;

	public static TopBannerFragment newInstance(int siteIndex) {
		TopBannerFragment fragment = new TopBannerFragment();
		Bundle args = new Bundle();
		args.putInt("SITE_INDEX_EXTRA", siteIndex);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		currentSiteIndex = getArguments().getInt("SITE_INDEX_EXTRA", SiteUtil.getApplicationSiteIndex());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.banner_layout, container, false);

		mBannerView = (VolleyImageView) view.findViewById(R.id.banner);
		mBannerView.setOnClickListener(this);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		sendRequestBannerList();
	}

	@Override
	public void onResume() {
		super.onResume();
		// If the response has not arrived yet, the list is still null and nothing changes; the
		// response handler calls setBanner itself when it lands.
		setBanner();
	}

	private void sendRequestBannerList() {
		HashMap<String, Object> args = new HashMap<String, Object>();
		// This key selects which banner set the API returns; the site parameter comes from the
		// current index, not the application default.
		args.put("key", "AndroidTopBanners");
		args.put("site", SiteUtil.getSiteParamBySiteIndex(currentSiteIndex));

		RequestFactory.createAndExecuteApiRequest(MobileTopBannerResponse.class, R.string.api_get_mobile_topbanner,
				args, new Response.Listener<MobileTopBannerResponse>() {
					@Override
					public void onResponse(MobileTopBannerResponse response) {
						mBannerList = response.Banners;
						setBanner();
					}
				}, new ApiErrorListener(getActivity()) {
					@Override
					public void onOtherErrorResponse(VolleyError error) {
					}
				});
	}

	final void setBanner() {
		if ((mBannerList != null) && !mBannerList.isEmpty()) {
			// Returning users read index 1 when the list holds at least two banners, else index 0.
			mCurrentBanner = UserManager.getUser().getIsReturnUser(currentSiteIndex) && mBannerList.size() > 1 ? mBannerList
					.get(1) : mBannerList.get(0);
			// The list may hold null entries; a null pick leaves the previous image in place.
			if (mCurrentBanner != null) {
				mBannerView.setImageUrl(mCurrentBanner.ImgUrl);
			}
		}
	}

	public void setCurrentSiteIndex(int siteIndex) {
		 // The same index returns early, so no duplicate request is sent.
		 if (currentSiteIndex != siteIndex) {
		 currentSiteIndex = siteIndex;
		 // Written back to the arguments so the change survives recreation, since onCreate reads
		 // the index from there.
		 getArguments().putInt("SITE_INDEX_EXTRA", currentSiteIndex);
		
		 sendRequestBannerList();
		 }
	}

	@Override
	public void onClick(View view) {
		if (mCurrentBanner != null) {
			// Uses PageName, else Title, else ""; e.g. PageName "" and Title "Sale" gives "Sale".
			String pageName = !TextUtils.isEmpty(mCurrentBanner.PageName) ? mCurrentBanner.PageName : !TextUtils
					.isEmpty(mCurrentBanner.Title) ? mCurrentBanner.Title : "";

			BaseActivity activity = (BaseActivity) getActivity();
			AppTracker.trackEvent(R.string.navigation, R.string.tap_nvhp_banner,
					SiteUtil.getSiteNameBySiteIndex(currentSiteIndex), 0L);
			// Navigation uses the activity's current site index, while the tracking event above
			// names this fragment's site.
			CMSUtil.switchScreenToTurn(mCurrentBanner.Url, activity, activity.getCurrentSiteIndex(), pageName);
		}
	}
}
