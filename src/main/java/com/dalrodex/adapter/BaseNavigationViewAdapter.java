/*
 * Base for expandable list adapters whose groups are string titles. It renders a titled header for
 * a non-empty group name and an empty frame for a blank one, and leaves child views to subclasses.
 */
package com.dalrodex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalrodex.R;

public abstract class BaseNavigationViewAdapter<E> extends
		BaseArrayListExpandableListAdapter<String, E> {

	
	public BaseNavigationViewAdapter(Context context) {
		super(context);
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {	
		
		final boolean hasText = !TextUtils.isEmpty(groupList.get(groupPosition));
		
		GroupViewHolder groupViewHolder;
		// A recycled view is reused only when it is the same kind: a holder with a title view for
		// text, or none for a blank group. Otherwise a new view is built.
		if (convertView == null
				|| (((GroupViewHolder) convertView.getTag()).titleText != null) != hasText) {
			groupViewHolder = new GroupViewHolder();

			if (hasText) {
				// Group text
				convertView = inflater.inflate(
						R.layout.standard_list_group_header, parent, false);

				groupViewHolder.titleText = (TextView) convertView
						.findViewById(R.id.title_text);
			} else {
				// Add a nominal group header for a blank group.
				convertView = new FrameLayout(mContext);
			}

			convertView.setTag(groupViewHolder);
		} else {
			groupViewHolder = (GroupViewHolder) convertView.getTag();
		}

		// Populate group text, but only if not blank.
		if (hasText) {
			groupViewHolder.titleText.setText(groupList
					.get(groupPosition));
		}

		return convertView;
	}
	
	/**
	 * titleText stays null for blank headers, which is how the reuse check tells the two kinds
	 * apart.
	 */
	static protected class GroupViewHolder {
		protected GroupViewHolder() {
		}

		TextView titleText;
	}
	
}
