/*
 * Builds a single section of categories from a names array and a typed array of drawable
 * resources, and shows each drawable as the row's default image. The resource id is stored as a
 * string in the Navigation logo field and parsed back to an int when the row is bound.
 */
package com.dalrodex.adapter.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;

import com.dalrodex.R;
import com.evvalio.model.Navigation;

import java.util.ArrayList;

public class YoyoHomeAdapter extends BaseHomeNavigationAdapter {
	
	public YoyoHomeAdapter(Context context) {
		super(context);
		String[] names = context.getResources().getStringArray(R.array.yoyo_category_titles);
		TypedArray images = context.getResources().obtainTypedArray(R.array.yoyo_category_images);
		
		ArrayList<Navigation> navList = new ArrayList<Navigation>();
		
		for (int i = 0; i < names.length; ++i) {
			// getResourceId returns -1 when the entry is not a resource reference, so that value
			// is what gets stored then.
			navList.add(new Navigation(null, String.valueOf(images.getResourceId(i, -1)), names[i]));
		}
		
		addSection(null, navList);
		// The typed array is released only after the loop has read every resource id from it.
		images.recycle();
	}
	
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		View view = super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);

		ViewHolder holder = (ViewHolder) view.getTag();

		Navigation navigation = childList.get(groupPosition).get(childPosition);
		holder.name.setText(navigation.Name);
		// The logo string is parsed back to the drawable id stored by the constructor; it is used
		// as the default image, not as a URL.
		holder.image.setDefaultImageResId(Integer.parseInt(navigation.NavigationLogo));
		return view;
	}
}
