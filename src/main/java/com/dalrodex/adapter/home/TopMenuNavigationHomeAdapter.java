/*
 * Shows a single section of top-menu entries, each with its banner image. The constructor turns
 * every TopMenuNavigation into a Navigation that carries only the menu name; getChildView then
 * derives the image file name from that name and appends it to a fixed base URL.
 */
package com.dalrodex.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evvalio.model.Navigation;
import com.evvalio.model.TopMenuNavigation;

import java.util.ArrayList;

public class TopMenuNavigationHomeAdapter extends BaseHomeNavigationAdapter {
	private static final String baseUrl = "http://cdn.example/images/banners/mobileshop/";

	public TopMenuNavigationHomeAdapter(Context context, ArrayList<TopMenuNavigation> list) {
		super(context);
		ArrayList<Navigation> navList = new ArrayList<Navigation>();
		for (TopMenuNavigation nav : list) {
			// Only the menu name is passed; the other two constructor arguments are null.
			navList.add(new Navigation(null, null, nav.MenuName));
		}
		addSection(null, navList);
	}
	
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		View view = super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
		
		ViewHolder holder = (ViewHolder) view.getTag();
		
		Navigation navigation = childList.get(groupPosition).get(childPosition);
		holder.name.setTag(navigation);
		holder.image.setImageUrl(baseUrl + getTopMenuNavUrl(navigation.Name));
		holder.name.setText(navigation.Name);
		return view;
	}
	
	/**
	 * Turns a menu name into an image file name. " & " is replaced first so it becomes one hyphen,
	 * not three: "Home & Garden" gives "Home-Garden_ipad.jpg", while "Bed&Bath Sale" gives
	 * "Bed-Bath-Sale_ipad.jpg" through the later space and "&" replacements.
	 */
	private String getTopMenuNavUrl(String topMenuNavName) {
		String urlPartTwo = "_ipad.jpg";
		String urlPartOne = topMenuNavName.replace(" & ", "-");
		urlPartOne = urlPartOne.replace(" ", "-");
		urlPartOne = urlPartOne.replace("&", "-");
		
		return urlPartOne + urlPartTwo;
	}
}
