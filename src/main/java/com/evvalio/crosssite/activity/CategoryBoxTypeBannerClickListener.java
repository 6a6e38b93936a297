/*
 * Handles banner taps in CategoryBoxTypeActivity by choosing a title and storing it on the
 * activity's own intent. It then hands the banner link to CMSUtil.switchScreenToTurn with the
 * current site index.
 */
package com.evvalio.crosssite.activity;

import android.text.TextUtils;
import android.view.View;

import com.evvalio.util.CMSUtil;

class CategoryBoxTypeBannerClickListener implements View.OnClickListener {

	final CategoryBoxTypeActivity activity;

	CategoryBoxTypeBannerClickListener(CategoryBoxTypeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (null != activity.banner) {
			String TAG = "";
			// PageName wins unless it is empty or the literal "null"; otherwise Title is checked
			// by the same rule, and if both fail the title stays "".
			if (!TextUtils.isEmpty(activity.banner.PageName)
					&& !activity.banner.PageName.equals("null")) {
				TAG = activity.banner.PageName;
			} else if (!TextUtils.isEmpty(activity.banner.Title)
					&& !activity.banner.Title.equals("null")) {
				TAG = activity.banner.Title;
			}
			activity.getIntent().putExtra("TITLE_EXTRA", TAG);
			CMSUtil.switchScreenToTurn(activity.banner.LinkUrl, activity,activity.currentSiteIndex);
		}
	}
}
