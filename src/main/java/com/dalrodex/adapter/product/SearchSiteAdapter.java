/*
 * ListView adapter showing one row per SiteInfo with its icon, description and domain. Rows reuse
 * recycled views through a ViewHolder stored as the view tag.
 */
package com.dalrodex.adapter.product;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseListAdapter;
import com.dalrodex.model.SiteInfo;

public class SearchSiteAdapter extends BaseListAdapter<SiteInfo> {

	public SearchSiteAdapter(Context context) {
		super(context);
	}

	@Override
	public long getItemId(int position) {
		// The list position serves as the id, so ids are not stable when the list changes.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row gets its views looked up once and stored as the tag; a recycled row reuses
		// that tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.site_row, parent, false);
			holder.imageView = (ImageView) convertView.findViewById(R.id.site_icon);
			holder.siteText = (TextView) convertView.findViewById(R.id.site_desc);
			holder.siteTagline = (TextView) convertView.findViewById(R.id.site_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		SiteInfo item= mList.get(position);

		holder.imageView.setImageResource(item.IconResourceId);
		holder.siteText.setText(item.Description);
		holder.siteTagline.setText(item.Domain);
        
        return convertView;
	}
	
	/**
	 * Caches the icon, description and domain views of a site_row layout.
	 */
	static final class ViewHolder {
		public ImageView imageView;
		public TextView siteText;
		public TextView siteTagline;
	}
}
