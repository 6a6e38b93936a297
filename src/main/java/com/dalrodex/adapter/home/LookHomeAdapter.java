/*
 * Renders home navigation rows as text only: the row image is hidden and the name is styled with
 * spans. A name containing "|" is shown as a larger title and a smaller bold grey subtitle; any
 * other name is shown as a single larger title.
 */
package com.dalrodex.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;

import com.dalrodex.R;
import com.evvalio.model.Navigation;

public class LookHomeAdapter extends BaseHomeNavigationAdapter {
	
	public LookHomeAdapter(Context context) {
		super(context);
	}
	
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		View view = super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
		
		ViewHolder holder = (ViewHolder) view.getTag();
		
		Navigation navigation = childList.get(groupPosition).get(childPosition);
		// The logo URL is still set even though the image is hidden on the next line.
		holder.image.setImageUrl(navigation.getLogo());
		holder.image.setVisibility(View.GONE);
		holder.name.setText(setLookName(navigation.Name));
		return view;
	}
	
	/**
	 * Builds the styled label; sizes are in dip because the AbsoluteSizeSpan flag is true. For
	 * "Summer Look|Casual" the result is "Summer Look" at 18dip in content_text colour, three
	 * spaces, then "Casual" bold, grey, at 14dip.
	 */
	private SpannableStringBuilder setLookName(String name) {
		SpannableStringBuilder spn = new SpannableStringBuilder();
		if (name.contains("|")) {
			// The -1 limit keeps trailing empty pieces, so a name ending in "|" still yields two
			// elements and lookNames[1] is an empty string. With more than one "|", only the first
			// two pieces are shown.
			String[] lookNames = name.split("\\|", -1);
			SpannableString ss1 = new SpannableString(lookNames[0]);
			ss1.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.content_text)), 0, lookNames[0]
					.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss1.setSpan(
					new AbsoluteSizeSpan(18, true), 0,
					lookNames[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			SpannableString ss2 = new SpannableString(lookNames[1]);
			ss2.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, lookNames[1].length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss2.setSpan(new ForegroundColorSpan(Color.GRAY), 0, lookNames[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss2.setSpan(
					new AbsoluteSizeSpan(14, true), 0,
					lookNames[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spn.append(ss1).append("   ").append(ss2);
		} else {
			// Without a separator the whole name gets the same colour and 18dip size as the first
			// piece in the split case.
			SpannableString ss = new SpannableString(name);
			ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.content_text)), 0, name.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new AbsoluteSizeSpan(18, true), 0,
					name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spn.append(ss);
		}
		return spn;
	}
	
}
