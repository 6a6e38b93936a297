/*
 * Handles taps on a CasaTypesActivity row by opening the product list page with that type's filter
 * string, the activity's SubNavigation and a title.
 */
package com.evvalio.crosssite.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.evvalio.activity.ProductListPageActivity;
import com.evvalio.model.CasaTypeItem;

class CasaTypeItemClickListener implements AdapterView.OnItemClickListener {

	final CasaTypesActivity activity;
	
	CasaTypeItemClickListener(CasaTypesActivity CasaTypesActivity) {
		activity = CasaTypesActivity;
	}

	public void onItemClick(AdapterView<?> a, View v, int position, long id) {
		// The row id, not the list position, picks the entry in typeList; ListView positions also
		// count the banner header row when one is added.
		int tagPosition = (int) id;
		Intent intent = new Intent(activity, ProductListPageActivity.class);
		// The list sets FilterList.defaultFilterStr from this extra before each of its requests.
		intent.putExtra("DEFAULT_FILTER_EXTRA", activity.typeList.get(tagPosition).FilterString);
		intent.putExtra("NAVIGATION_EXTRA", activity.subNavigation);
		intent.putExtra("isFromSPA", true);
		String title = activity.typeList.get(tagPosition).getName();
		// An empty type name falls back to the navigation name as the title.
		if (TextUtils.isEmpty(title)) {
			title = activity.subNavigation.getName();
		}
		intent.putExtra("TITLE_EXTRA", title);
		activity.startActivity(intent);
	}
}
