/*
 * Builds its single section from three parallel resource arrays: URLs, names and category ids.
 * Each row shows an image whose URL is an assets prefix formatted with a site name plus the item's
 * logo path, and the row view's id is set to the category id. getChildView inflates a new row on
 * every call and never uses the base holder.
 */
package com.dalrodex.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.util.SiteUtil;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.model.Navigation;

import java.util.ArrayList;

public class WagHomeAdapter extends BaseHomeNavigationAdapter {
	/**
	 * Kept so getChildView can format the assets URL string.
	 */
	private Context context;
	
	public WagHomeAdapter(Context context) {
		super(context);
		this.context = context;
		String[] urls = context.getResources().getStringArray(R.array.wag_navigation_urls);
		String[] titles = context.getResources().getStringArray(R.array.wag_navigation_names);
		int[] ids = context.getResources().getIntArray(R.array.wag_category_ids);
		
		ArrayList<Navigation> navList = new ArrayList<Navigation>();
		
		// The loop runs over urls, so the names and ids arrays must be at least as long, or
		// indexing them throws.
		for (int i = 0; i < urls.length; ++i) {
			navList.add(new Navigation(String.valueOf(ids[i]), urls[i], titles[i]));
		}
		
		addSection(null, navList);
	}
	
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// convertView is ignored, so rows are never reused; the base class's holder and tag are
		// not used.
		View view = inflater.inflate(R.layout.list_row_shop, parent, false);
		
		Navigation navigation = childList.get(groupPosition).get(childPosition);
		VolleyImageView imageView = (VolleyImageView) view.findViewById(R.id.row_image);
		imageView.setImageUrl(context.getString(R.string.q_assets, SiteUtil.getSiteNameBySiteIndex(3))
				+ navigation.NavigationLogo);
		TextView textView = (TextView) view.findViewById(android.R.id.text1);
		textView.setText(navigation.Name);
		// Navigation.Id was built from an int resource value, so Integer.valueOf parses it back;
		// using it as the view id identifies the row's category.
		view.setId(Integer.valueOf(navigation.Id));
		
		return view;
	}
}
