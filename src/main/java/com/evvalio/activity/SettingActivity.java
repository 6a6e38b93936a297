/*
 * Shows the settings and contact screen as an expandable list and maps taps to actions by fixed
 * group and child positions. Group 0 holds help center, email and phone; group 1 holds store
 * review, social pages, about and legal. The version row text is computed once in onCreate and
 * handed to the adapter.
 */
package com.evvalio.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.dalrodex.R;
import com.dalrodex.activity.AboutApplicationActivity;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.adapter.settings.SettingsAdapter;
import com.dalrodex.tracking.AppLogger;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.MailUtil;
import com.dalrodex.util.SiteUtil;
import com.dalrodex.view.widget.ExpandedListView;
import com.evvalio.util.DialogUtil;

public class SettingActivity extends SearchEnabledActivity {
	
	/**
	 * Set in onCreate before the click listener is attached, since the listener reads link and
	 * phone strings from it.
	 */
	Resources res;	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		
		getLayoutInflater().inflate(R.layout.layout_expanded_listview, mMainLayout);
		actionBar.setTitle(R.string.menu_more);
		res = getResources();
		
		ExpandedListView settingsListView = (ExpandedListView) findViewById(android.R.id.list);
		
		SettingsAdapter settingsListAdapter = new SettingsAdapter(this);		
		settingsListAdapter.setVersionRow(getNextVersionName());		
		settingsListView.setAdapter(settingsListAdapter);
		settingsListView.setOnChildClickListener(onChildClickListener);
	}
	
	private ExpandableListView.OnChildClickListener onChildClickListener = new ExpandableListView.OnChildClickListener() {		
		@Override
		public boolean onChildClick(ExpandableListView parent, View v,
				int groupPosition, int childPosition, long id) {

			// Positions are hard-coded, so reordering rows in the adapter changes which action
			// runs. A position with no case does nothing, but the click is still reported as
			// handled.
			switch (groupPosition) {
				case 0:
					switch (childPosition) {
						case 0: 
							// No HELPCENTER_EXTRA is set, so HelpCenterActivity reads -1 and loads
							// the full topic list under the help_center title.
							Intent helpCenterIntent = new Intent(SettingActivity.this, HelpCenterActivity.class);
							helpCenterIntent.putExtra("TITLE_EXTRA", getString(R.string.help_center));
							startActivity(helpCenterIntent);
							
							break;
						case 1:			
							MailUtil.createMailChooser(SettingActivity.this);
							AppTracker.trackEvent(R.string.contact,R.string.tap_email_us, "", 0);
							break;
						case 2:			
							try{
								Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(res.getString(R.string.tel_string)));
								startActivity(intent);
								AppTracker.trackEvent(R.string.contact, R.string.tap_call_customer_care, "", 0);
							}
							catch(ActivityNotFoundException e){		
								// Thrown when nothing can handle the dial intent; the exception is
								// logged and the no-SIM toast is shown instead.
								AppLogger.logException(e);								
								DialogUtil.showToast(SettingActivity.this, R.string.no_simcard_note);
							}

							break;
					}
					break;
				
						
				case 1:
					switch (childPosition) {
						case 0:							
							// The intent has no action, only a URI built from app_store_link and
							// this package name. If no activity resolves it, the failure is only
							// logged and no review event is tracked.
							Intent intent = new Intent();
							intent.setData(Uri.parse( res.getString(R.string.app_store_link ,getPackageName())));	
							
							try {								
						    	startActivity(intent);						    	
						    	AppTracker.trackEvent(R.string.reviews, R.string.tap_review_app_from_menu, "", 0);
							} 
							catch (ActivityNotFoundException e) {
								AppLogger.logException(e);
							}
							
							break;						
						case 1: 
							Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(res.getString(R.string.facebook_site)));
							startActivity(facebookIntent);
							break;
						case 2: 
							Intent twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(res.getString(R.string.twitter_site)));
							startActivity(twitterIntent);
							break;
						case 3: 
							// Records the tap and opens the About screen with the version and copyright.
							AppTracker.trackEvent(R.string.contact, R.string.tap_check_for_update, "", 0);
							startActivity(new Intent(SettingActivity.this, AboutApplicationActivity.class));
							break;
						case 4:
							{
								String uriStr = getString(R.string.dalrodex_legal, SiteUtil.getApplicationSiteName());
								Intent legalIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriStr));
								startActivity(legalIntent);
							}
							break;
					}				
			}
		return true;
		}
	};
	
	private String getNextVersionName(){
		String nextVersionText = "";	
		
		try{
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			
			// Falls back to "1" both when versionName is empty and when the package lookup throws.
			// Example: a versionName of "3.2" is formatted into version_string unchanged.
			String currentVersionName = "1";
			if (!TextUtils.isEmpty(pInfo.versionName)){	
				currentVersionName = pInfo.versionName;	
			}
			
			nextVersionText = getString(R.string.version_string, currentVersionName);
		
		} catch(Exception e){
			AppLogger.logException(e);
			
			nextVersionText = getString(R.string.version_string, "1");
		}

		return nextVersionText;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// Recorded under the same help_contact screen name that HelpCenterActivity uses.
		AppTracker.trackScreen(R.string.help_contact);
	}
}
