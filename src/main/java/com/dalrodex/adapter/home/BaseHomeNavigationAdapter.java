/*
 * Base class for the home-screen navigation adapters; it builds the shop row for an expandable
 * list child and leaves filling it to subclasses. It inflates a row and attaches a ViewHolder tag
 * only when no recycled view is supplied, so each subclass calls super.getChildView first and then
 * reads that tag to bind its own Navigation item.
 */
package com.dalrodex.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseNavigationViewAdapter;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.model.Navigation;

public abstract class BaseHomeNavigationAdapter extends BaseNavigationViewAdapter<Navigation> {
	
	public BaseHomeNavigationAdapter(Context context) {
		super(context);
	}
	
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// A recycled convertView already carries the ViewHolder set here, so the inflate and
		// lookups run only for new rows; callers then read the tag.
		if (convertView == null) {
			ViewHolder holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_row_shop, parent, false);
			holder.image = (VolleyImageView) convertView.findViewById(R.id.row_image);
			holder.name = (TextView) convertView.findViewById(android.R.id.text1);
			convertView.setTag(holder);
		}
		
		return convertView;

	}
	
	/**
	 * Holds the row's image and text views so subclasses can bind without repeated findViewById
	 * calls.
	 */
	protected static class ViewHolder {
		public VolleyImageView image;
		public TextView name;
	}
}
