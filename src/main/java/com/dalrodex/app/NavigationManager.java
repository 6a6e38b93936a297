/*
 * Builds the navigation item list once from resources and keeps it in static fields, inserting or
 * removing the auto-ship item at index 2 as the auto-ship state changes. getNavigationOffset maps
 * a visible position back to its index in the full resource list.
 */
package com.dalrodex.app;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.dalrodex.R;
import com.dalrodex.model.NavigationItem;
import com.dalrodex.util.SiteUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NavigationManager {
	private static List<String> mNavigationGroups;
	private static List<NavigationItem> mNavigationItems;
	private static boolean mHasAutoShip;
	private static NavigationItem mAutoShipItem;

	public static List<String> getNavigationGroups(Resources res) {
		if (mNavigationGroups == null) {
			mNavigationGroups =
					Arrays.asList(res.getStringArray(R.array.navigation_groups));
		}

		return mNavigationGroups;
	}

	public static List<NavigationItem> getNavigationItems(Resources res) {
		if (mNavigationItems == null) {
			mNavigationItems = new ArrayList<NavigationItem>();

			String[] titles = res.getStringArray(R.array.navigation_options);

			TypedArray icons = res.obtainTypedArray(R.array.nav_icons);

			for (int i = 0; i < titles.length; ++i) {
				mNavigationItems.add(new NavigationItem(titles[i], icons
						.getResourceId(i, 0)));
			}

			icons.recycle();

			// Needs at least three titles; the item at index 2 is remembered so it can be removed
			// and later re-added at the same place.
			mAutoShipItem = mNavigationItems.get(2);
			handleAutoShipItem(mHasAutoShip);
		}

		return mNavigationItems;
	}

	public static void setHasAutoShip(boolean hasAutoShip) {
		mHasAutoShip = hasAutoShip;

		if (mNavigationItems != null) {
			handleAutoShipItem(mHasAutoShip);
		}
	}

	private static void handleAutoShipItem(boolean hasAutoShip) {
		// Only where we have auto ship orders
		if (hasAutoShip) {
			if (!mNavigationItems.contains(mAutoShipItem)) {
				mNavigationItems.add(2, mAutoShipItem);
			}
		} else if (!hasAutoShip) {
			mNavigationItems.remove(mAutoShipItem);
		}
	}

	/**
	 * Example: with no auto-ship in a non-diapers app, visible position 3 becomes 4 after the
	 * first check and 5 after the second; positions 0 and 1 are never shifted.
	 */
	public static int getNavigationOffset(int position) {
		if (!mHasAutoShip && position > 1) {
			++position;
		}

		if (!SiteUtil.isDiapersApp() && position > 3) {
			++position;
		}

		return position;
	}
}
