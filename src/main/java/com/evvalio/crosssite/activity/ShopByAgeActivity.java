/*
 * Shows the yoyo age groups fetched from the backend for the current site and opens
 * YoyoNavigationActivity for the tapped age. The shopWay value received from the starting intent
 * is forwarded with each tap.
 */
package com.evvalio.crosssite.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.activity.yoyo.YoyoNavigationActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.response.crosssite.YoyoAgeResponse;
import com.dalrodex.util.SiteUtil;
import com.evvalio.adapter.YoyoAgeItemAdapter;

import java.util.HashMap;

/**
 * Displays the yoyo age list.
 */
public class ShopByAgeActivity  extends SearchEnabledActivity  {
	
	/**
	 * Replaced in onCreate by the intent's shopWay extra, which is 0 when absent.
	 */
	int shopWay = -1;
	YoyoAgeItemAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater infalInflater = this.getLayoutInflater();
		infalInflater.inflate(R.layout.layout_one_listview, mMainLayout);
        Intent intent = getIntent();
        shopWay = intent.getIntExtra("shopWay", 0);
        View tab = findViewById(android.R.id.list);
        ListView listView = (ListView) tab;
        String title = intent.getStringExtra("TITLE_EXTRA");
        actionBar.setTitle(title);
        
        getAllYoyoAgeRequest();
		// The adapter starts empty and receives the age list from the request callback.
		adapter = new YoyoAgeItemAdapter(this);
		
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClick);
		listView.setCacheColorHint(0);
     

	}

	
    private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
        
        public void onItemClick(AdapterView parent, View v, int appPosition, final long appId){   
        	
        	Intent intent = new Intent();
        	intent.setClass(ShopByAgeActivity.this, YoyoNavigationActivity.class);
        	intent.putExtra("shopWay", shopWay);
        	// The row id is cast to int and used as the adapter index; the chosen item's Age
        	// becomes the next screen's title.
        	intent.putExtra("TITLE_EXTRA", adapter.getItem((int)appId).Age);
        	startActivity(intent);
  
        }
    };
 
    /**
	 * Retrieve the YoyoAge List from backend
	 **/
		
	private void getAllYoyoAgeRequest() {
		showProgress();
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("site", SiteUtil.getSiteParamBySiteIndex(currentSiteIndex));
		RequestFactory.createAndExecuteApiRequest(YoyoAgeResponse.class,
				R.string.api_get_all_yoyo_age, params,
				new Response.Listener<YoyoAgeResponse>() {
					@Override
					public void onResponse(YoyoAgeResponse response) {
						// Progress is dismissed on both the success and the error path.
						dismissProgress();
						// A null response leaves the adapter's list unchanged.
						if (response != null) {
							adapter.setList(response.YoyoAgeList);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dismissProgress();
					}
			     });
	}

	
}
