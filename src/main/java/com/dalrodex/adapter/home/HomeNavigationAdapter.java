/*
 * Binds each child row to its Navigation item, showing the item's logo URL and name in the shared
 * shop row built by the base class.
 */
package com.dalrodex.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evvalio.model.Navigation;

public class HomeNavigationAdapter extends BaseHomeNavigationAdapter {
	
	public HomeNavigationAdapter(Context context) {
		super(context);
	}
		
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		View view = super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
		
		ViewHolder holder = (ViewHolder) view.getTag();
		
		Navigation navigation = childList.get(groupPosition).get(childPosition);
		// The Navigation object is kept as the name view's tag, so code holding only that view can
		// get back to its item.
		holder.name.setTag(navigation);
		holder.image.setImageUrl(navigation.getLogo());
		holder.name.setText(navigation.Name);
		return view;
	}
}
