/*
 * Click handler for the home page's baby registry banners: it sets BabyRegistryUtil.AIM_FLAG to 0,
 * then calls the activity's brUtil with the activity.
 */
package com.dalrodex.diapers.activity;

import android.view.View;

import com.evvalio.babyregistry.util.BabyRegistryUtil;

class BabyRegistryClickListener implements View.OnClickListener {
    final HomePageActivity activity;
    
    BabyRegistryClickListener(HomePageActivity activity){
        this.activity = activity;
    }
	
    public void onClick(final View v) {
		BabyRegistryUtil.AIM_FLAG = 0;
		activity.brUtil.action(activity);
    }
}
