/*
 * Lists deal groups, or promo offer groups when the launching intent's flag is set, and opens the
 * detail screen for a tapped group. onCreate reads the flag, then requests the groups. The
 * response sets the title and fills the adapter. It adds a hero banner header when an image URL is
 * given, and only then attaches the adapter to the list. A tap starts StealsAndDealsDetailActivity
 * through a cross-site intent. That intent carries the group's name under "groupName" and the same
 * flag under "ARGS_EXTRA", the keys the detail screen reads.
 */
package com.evvalio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;
import com.dalrodex.app.IntentHelper;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.adapter.StealsAndDealsGroupAdapter;
import com.evvalio.model.StealsAndDealsGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;

public class StealsAndDealsGroupsActivity extends SearchEnabledActivity {

	StealsAndDealsGroupAdapter mAdapter;
	ListView mGroupsView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getLayoutInflater().inflate(R.layout.layout_one_listview, mMainLayout);

		mGroupsView = (ListView) findViewById(android.R.id.list);
		mAdapter = new StealsAndDealsGroupAdapter(this);
		mGroupsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = IntentHelper.createCrossSiteintent(
						StealsAndDealsGroupsActivity.this,
						StealsAndDealsDetailActivity.class,currentSiteIndex);
				// The row id, not the position, indexes the adapter: when the banner header is
				// present, positions shift by one, while the list's header-wrapping adapter takes
				// ids from the group adapter.
				intent.putExtra("groupName",
						mAdapter
								.getItem((int) id).GroupName);
				// Forwards the flag so the detail screen calls the matching promo or
				// steals-and-deals endpoint.
				intent.putExtra("ARGS_EXTRA", isPromo);
				startActivity(intent);
			}
		});
		// Read before the request, which uses it to choose between the promo offers and steals and
		// deals 2 services.
		isPromo = getIntent().getBooleanExtra("ARGS_EXTRA", false);
		GetStealsAndDeals2Request();
	}
	boolean isPromo;

	@Override
	protected void onStart() {
		super.onStart();

		// Tracked in onStart, so every return to this screen is counted, not only its creation.
		AppTracker.trackScreen(R.string.promo_offer_categories);
	}

	final void GetStealsAndDeals2Request() {
		showProgress();
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("site", SiteUtil.getSiteNameBySiteIndex(currentSiteIndex));
		int promoList=isPromo?R.string.api_get_promo_offers:R.string.api_get_steals_and_deals_2;
		RequestFactory.createAndExecuteSessionApiRequest(StealsAndDealsGroup.class,promoList, param,
				new Response.Listener<StealsAndDealsGroup>() {

					@Override
					public void onResponse(StealsAndDealsGroup response) {
						dismissProgress();
						if (response != null) {
							actionBar.setTitle(response.PageTitle);
							mAdapter.setList(response.PromoOfferGroups);
							// The banner is added only for a non-empty hero image URL.
							if (!TextUtils.isEmpty(response.MobileHeroImageUrl))
								setStealsAndDealsBanner(response.MobileHeroImageUrl);
							// The adapter is attached after any banner header is added, since
							// older Android versions reject addHeaderView once a list has an
							// adapter.
							mGroupsView.setAdapter(mAdapter);
						}
					}
				}, new SessionExpiredErrorListener(this, false) {

					@Override
					public void onSessionRetrieved() {
						// After the session is restored, the whole request is repeated with the
						// same flag, showing progress again.
						GetStealsAndDeals2Request();
					}

					@Override
					public void onOtherErrorResponse(VolleyError error) {

					}
				});
	}

	final void setStealsAndDealsBanner(String image) {
		View headerView = getLayoutInflater().inflate(
				R.layout.banner_layout, mGroupsView, false);
		VolleyImageView mIvBannerView = (VolleyImageView) headerView
				.findViewById(R.id.banner);
		mIvBannerView.setImageUrl(image);
		// Added as a non-selectable header with no data, so taps on the banner do not reach the
		// group click listener.
		mGroupsView.addHeaderView(headerView, null, false);
	}
}
