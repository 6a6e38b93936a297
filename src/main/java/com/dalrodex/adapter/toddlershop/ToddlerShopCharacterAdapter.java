/*
 * Shows character rows in the shared toddler-shop layout with only a name, leaving both the image
 * and the description stubs uninflated.
 */
package com.dalrodex.adapter.toddlershop;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.dalrodex.R;
import com.dalrodex.api.dalrodex.response.crosssite.toddlershop.ToddlerShopByCharacterTemplate.Character;

public class ToddlerShopCharacterAdapter extends ToddlerShopPageAdapter<Character> {
	public ToddlerShopCharacterAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = super.getView(position, convertView, parent);
		ViewHolder holder = (ViewHolder)convertView.getTag();
		
		Character item = getItem(position);
		// Row height is the category_row_height dimension in pixels less 20 on TV-density screens
		// and less 40 elsewhere, so a 100 px dimension gives 80 or 60. The subtraction happens
		// before the int cast, so any fraction is dropped.
		if (mContext.getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_TV) {
			convertView.setMinimumHeight((int) (mContext.getResources()
					.getDimension(R.dimen.category_row_height) - 20));
		} else {
			convertView.setMinimumHeight((int) (mContext.getResources()
					.getDimension(R.dimen.category_row_height) - 40));
		}
		holder.name.setTag(item);
		holder.name.setText(item.Name);
		
		return convertView;
	}
}
