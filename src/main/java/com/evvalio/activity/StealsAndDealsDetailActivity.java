/*
 * Shows the offers of one deal group in a single list and opens an offer's link when its row is
 * tapped. onCreate inflates the list into the base activity's main layout and attaches the
 * adapter. It then reads the group name and promo flag from the launching intent, and requests the
 * group only when the name is non-empty. The response fills the adapter, sets the action bar title
 * and tracks the screen. The row click reads items from that same adapter.
 */
package com.evvalio.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;
import com.evvalio.adapter.pdp.StealsAndDealsDetailAdapter;
import com.evvalio.model.StealsAndDealsDetail;
import com.evvalio.util.CMSUtil;
import com.evvalio.util.Util;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;

public class StealsAndDealsDetailActivity extends SearchEnabledActivity {

	StealsAndDealsDetailAdapter mAdapter;
	private ListView detailView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getLayoutInflater().inflate(R.layout.layout_one_listview, mMainLayout);
		detailView = (ListView) findViewById(android.R.id.list);
		mAdapter = new StealsAndDealsDetailAdapter(this);
		detailView.setAdapter(mAdapter);
		detailView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			    // Writes the tapped offer's title into this activity's own launching intent rather
			    // than a new one, just before the switch call.
			    getIntent().putExtra("TITLE_EXTRA", mAdapter.getItem(position).OfferTitle1);
				CMSUtil.switchScreenToTurn(mAdapter.getItem(position).OfferLinkUrl,StealsAndDealsDetailActivity.this,currentSiteIndex);
			
			}
		});
		String groupName = getIntent().getStringExtra("groupName");
		// Must be read before the request below, which uses it to pick the endpoint.
		isPromo = getIntent().getBooleanExtra("ARGS_EXTRA", false);
		if (!TextUtils.isEmpty(groupName)) {
    			getStealsAndDeals2GroupDetailsRequest(Util.encode(groupName));
		}
	}
	
	private boolean isPromo;

	final void getStealsAndDeals2GroupDetailsRequest(final String groupName) {
		showProgress();
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("site", SiteUtil.getSiteNameBySiteIndex(currentSiteIndex));
		param.put("groupName", groupName);
		// Chooses the endpoint: true gives the promo offer group details service, false the steals
		// and deals 2 details service.
		int promoDetailService=isPromo?R.string.api_get_promo_offer_group_details:R.string.api_get_steals_and_deals_2_details;
		RequestFactory.createAndExecuteSessionApiRequest(
				StealsAndDealsDetail.class,
				promoDetailService,
				param,
				new Response.Listener<StealsAndDealsDetail>() {

					@Override
					public void onResponse(StealsAndDealsDetail response) {
						dismissProgress();
						// A null response only hides the progress; the list and title stay as they
						// were.
						if (response != null) {
							mAdapter.setList(response.PromoOfferItems);
							actionBar.setTitle(response.GroupName);
							AppTracker.trackScreen(getString(R.string.promo_offers_page) + " - " + response.GroupName);
						}
					}
				}, new SessionExpiredErrorListener(this, false) {

					@Override
					public void onSessionRetrieved() {
						// Retries with the already encoded name it received, so the name is not
						// encoded twice.
						getStealsAndDeals2GroupDetailsRequest(groupName);
					}

					@Override
					public void onOtherErrorResponse(VolleyError error) {

					}
				});
	}
}
