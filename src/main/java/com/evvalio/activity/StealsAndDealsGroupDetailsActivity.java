/*
 * Shows one deal group: a banner header that may carry a featured deal, above a list of deal
 * titles. onCreate adds the banner as a list header, finds its views and wires the featured-deal
 * click. It then requests the group using the site and the "Url" and "GroupName" extras. The
 * response is kept in groupDetails and drawn by setListData. Both click listeners read
 * groupDetails, so they rely on a successful response. A tap stores the deal's title under
 * "TITLE_EXTRA" and passes its URL, this activity and the site index to
 * CMSUtil.switchScreenToTurn.
 */
package com.evvalio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.ApiErrorListener;
import com.dalrodex.util.SiteUtil;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.model.holiday.GroupDetails;
import com.evvalio.util.CMSUtil;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StealsAndDealsGroupDetailsActivity extends SearchEnabledActivity{

	private ListView mLvStealsGroups;
	private LinearLayout mLlDaydeals;
	private TextView mTvProductInfo;
	private TextView mTvProductPriceInfo;
	private VolleyImageView mProductIcon;
	private TextView mTvDealofDay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getLayoutInflater().inflate(R.layout.layout_one_listview, mMainLayout);
		mLvStealsGroups = (ListView) findViewById(android.R.id.list);
		View headerView = getLayoutInflater().inflate(R.layout.steal_and_deals_banner_layout, mLvStealsGroups, false);
		mLvStealsGroups.addHeaderView(headerView);		
		
		mTvProductInfo = (TextView) headerView
				.findViewById(R.id.text_view_4);
		mTvDealofDay = (TextView) headerView.findViewById(R.id.text_view); 
		mTvProductPriceInfo = (TextView) headerView.findViewById(R.id.text_view_1);
		mProductIcon = (VolleyImageView) headerView
			.findViewById(R.id.productIcon);
		mLlDaydeals = (LinearLayout) findViewById(R.id.linearlayout_container);
		// Attached before any data arrives; the listener dereferences groupDetails.FeatureDeal,
		// which is set only by setListData.
		mLlDaydeals.setOnClickListener(featureDealClickListener);
		stealsAndDealsGroupDetailsRequest();
	}

	/**
	 * Null until the first response; holds the deals in the same order as the list rows so a row
	 * index maps straight back to Deals.
	 */
	GroupDetails groupDetails;

	private AdapterView.OnItemClickListener stealsGroupItemClickListener = new AdapterView.OnItemClickListener(){

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// list positions include the banner header
			int index = position - mLvStealsGroups.getHeaderViewsCount();
			// With the single banner header, position 0 is the banner and gives index -1, so it is
			// ignored; position 3 gives index 2 and opens Deals.get(2).
			if (index < 0) {
				return;
			}
		   getIntent().putExtra("TITLE_EXTRA",groupDetails.Deals.get(index).getTitle());
			CMSUtil.switchScreenToTurn(groupDetails.Deals.get(index).Url,StealsAndDealsGroupDetailsActivity.this,currentSiteIndex);
		}
	};

	private View.OnClickListener featureDealClickListener = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			 getIntent().putExtra("TITLE_EXTRA",groupDetails.FeatureDeal.getTitle());
		CMSUtil.switchScreenToTurn(groupDetails.FeatureDeal.Url,StealsAndDealsGroupDetailsActivity.this,currentSiteIndex);
		}

	};
	
	/**
	 * Uses the site parameter form of the site index and a plain API request, so unlike the
	 * sibling screens there is no session-expiry retry.
	 */
	private void stealsAndDealsGroupDetailsRequest() {
		showProgress();
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("site", SiteUtil.getSiteParamBySiteIndex(currentSiteIndex));
		param.put("pageUrl", getIntent().getStringExtra("Url"));
		param.put("groupName", getIntent().getStringExtra("GroupName"));

		RequestFactory.createAndExecuteApiRequest(GroupDetails.class,
				R.string.api_landingpage_get_steals_group, param,
				new Response.Listener<GroupDetails>() {

					@Override
					public void onResponse(GroupDetails response) {
						// Draws the data before hiding the progress.
						setListData(response);
						dismissProgress();

					}
				}, new ApiErrorListener(this) {
					@Override
					public void onOtherErrorResponse(VolleyError error) {

					}
				});
	}

	
	public void setListData(GroupDetails details) {
		this.groupDetails = details;
		// The featured block is filled only when the flag is true and the deal object is present;
		// otherwise these header views keep the visibility set by the layout.
		if (groupDetails.HasFeatureDeal && groupDetails.FeatureDeal != null) {
			mLlDaydeals.setVisibility(View.VISIBLE);
			mTvProductPriceInfo.setVisibility(View.VISIBLE);
			mTvProductInfo.setVisibility(View.VISIBLE);
			mProductIcon.setImageUrl(groupDetails.FeatureDeal.ImageUrl);
			mTvProductPriceInfo.setText(groupDetails.FeatureDeal.getTitle());
			mTvProductInfo.setText(groupDetails.FeatureDeal.TodayOnlyMessage);
		}
		actionBar.setTitle(groupDetails.Name);
		// Formats the deals_of_the_day string with two empty arguments.
		mTvDealofDay.setText(getResources().getString(R.string.deals_of_the_day, "", ""));		
			// When Deals is null, no adapter and no item listener are set.
			if (groupDetails.Deals != null) {
				int caregoryLenght = groupDetails.Deals.size();
				List<String> listValue = new ArrayList<String>();
				for (int i = 0; i < caregoryLenght ; i++) {
					listValue.add(groupDetails.Deals.get(i).getTitle());
				}
				// Each row uses list_stealsdeals_item with the title placed in rowDesc, in Deals
				// order, which the item listener depends on.
				ArrayAdapter<String> aa = new ArrayAdapter<String>(this,
						R.layout.list_stealsdeals_item, R.id.rowDesc,
						listValue);
				mLvStealsGroups.setAdapter(aa);
				// Set only once data exists, so taps cannot reach the listener before groupDetails
				// holds deals.
				mLvStealsGroups.setOnItemClickListener(stealsGroupItemClickListener);
			}
	}
}
