/*
 * Builds a two-section settings list from string-array resources and shows each row as a reused
 * TextView. The first header names the for_you_array rows and the second names the about_us_array
 * rows. One row in the second group is a format string filled with the current site's name, and
 * setVersionRow replaces a row's text in place.
 */
package com.dalrodex.adapter.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseNavigationViewAdapter;
import com.dalrodex.util.SiteUtil;

import java.util.Arrays;

public class SettingsAdapter extends BaseNavigationViewAdapter<String> {
	public SettingsAdapter(Context context) {
		super(context);

		String[] headers = context.getResources().getStringArray(R.array.settings_group_headers);
		addSection(headers[0], Arrays.asList(context.getResources().getStringArray(R.array.for_you_array)));
		addSection(headers[1], Arrays.asList(context.getResources().getStringArray(R.array.about_us_array)));
	}
	
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		TextView view;
		if (convertView == null) {
			view = (TextView)inflater.inflate(R.layout.category_title, parent, false);
		} else {
			view = (TextView)convertView;
		}
		
		String title = childList.get(groupPosition).get(childPosition);
		
		// The second group's first row holds a format placeholder, filled with the getSiteDotCom()
		// entry picked by the application's site index.
		if (groupPosition == 1 && childPosition == 0) {
			view.setText(String.format(title, SiteUtil.getSiteDotCom()[SiteUtil.getApplicationSiteIndex()]));
		} else {
			view.setText(title);
		}
		
		return view;
	}
	
	/**
	 * Overwrites the fourth row of the second group, so that group must hold at least four rows or
	 * this throws IndexOutOfBoundsException.
	 */
	public void setVersionRow(String version) {
		childList.get(1).set(3, version);
	}
}
