/*
 * Handles row taps in CategoryBoxTypeActivity by putting the module's value as the title on the
 * activity's intent and passing its URL to CMSUtil.switchScreenToTurn.
 */
package com.evvalio.crosssite.activity;

import android.view.View;
import android.widget.AdapterView;

import com.evvalio.crosssite.model.SubCategoryModuleItem;
import com.evvalio.util.CMSUtil;

class CategoryBoxTypeItemClickListener implements AdapterView.OnItemClickListener {

	final CategoryBoxTypeActivity activity;
	
	CategoryBoxTypeItemClickListener(CategoryBoxTypeActivity CategoryBoxTypeActivity) {
		activity = CategoryBoxTypeActivity;
	}

	public void onItemClick(AdapterView<?> a, View v, int position, long id) {
		int tagPosition = (int) id;
		// The row id indexes moduleItemList; ids at or past its size, such as 5 for a 5-item list,
		// are ignored.
		if (tagPosition<activity.moduleItemList.size()) {
			SubCategoryModuleItem item=activity.moduleItemList.get(tagPosition);
			
			activity.getIntent().putExtra("TITLE_EXTRA", item.ModuleValue);
			CMSUtil.switchScreenToTurn(item.ModuleUrl, activity,activity.currentSiteIndex);	
		}
		
	}
}
