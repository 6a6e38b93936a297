/*
 * Opens the product list page for the banner of a CasaTypesActivity when it is clicked. It passes
 * the banner link, a banner-list flag and the banner page name as the title.
 */
package com.evvalio.crosssite.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.evvalio.activity.ProductListPageActivity;

class CasaTypeBannerClickListener implements View.OnClickListener {

	final CasaTypesActivity activity;

	CasaTypeBannerClickListener(CasaTypesActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// An empty or null link makes the click do nothing.
		if (!TextUtils.isEmpty(activity.banner.LinkUrl)) {
			Intent intent = new Intent(activity, ProductListPageActivity.class);
			intent.putExtra("bannerLink", activity.banner.LinkUrl);
			intent.putExtra("isBannerList", true);
			intent.putExtra("TITLE_EXTRA", activity.banner.PageName);
			activity.startActivity(intent);
		}
	}
}
