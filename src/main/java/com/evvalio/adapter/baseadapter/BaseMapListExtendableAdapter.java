/*
 * Base for two-level list adapters where an ordered key list gives the groups and a map keyed by
 * those same keys gives each group's children. Subclasses build the group and child views, and
 * this class turns positions into items, counts and ids. Call both setGroupList and setGroupMap
 * before children are requested.
 */
package com.evvalio.adapter.baseadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * ExpandableListAdapter
 */
public abstract class BaseMapListExtendableAdapter<E, T> extends BaseExpandableListAdapter {

	/**
	 * Holds the child list for each group key. A group key with no entry here makes getChild and
	 * getChildrenCount throw a NullPointerException.
	 */
	protected Map<E, List<T>> groupMap;

	public List<E> groupList;

	public LayoutInflater inflater;
	public Context context;

	public BaseMapListExtendableAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public T getChild(int groupPosition, int childPosition) {
		// Resolves the position in two lookups: position to key through groupList, then key to
		// child list through groupMap. For example, group 1 and child 2 give the third child of
		// the second key.
		return groupMap.get(groupList.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, which matches hasStableIds returning false.
		return childPosition;
	}

	@Override
	public abstract View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent);

	@Override
	public int getChildrenCount(int groupPosition) {
		return groupMap.get(groupList.get(groupPosition)).size();
	}

	@Override
	public E getGroup(int groupPosition) {
		return groupList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {

		// A null group list reports zero groups, so the list can render before any data is set.
		return groupList != null ? groupList.size() : 0;
	}

	@Override
	public long getGroupId(int groupPosition) {

		return groupPosition;
	}

	@Override
	public abstract View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent);

	@Override
	public boolean hasStableIds() {

		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		return false;
	}

	/**
	 * @param groupMap
	 *            the groupMap to set
	 */
	public void setGroupMap(Map<E, List<T>> groupMap) {
		this.groupMap = groupMap;
	}

	/**
	 * @param groupList
	 *            the groupList to set
	 */
	public void setGroupList(List<E> groupList) {
		this.groupList = groupList;
	}

	/**
	 * Holds the views of a group header row for subclasses to fill. Nothing in this class fills
	 * them.
	 */
	public static class GroupHeaderViewHolder
	{
		public TextView titleText;
		public TextView titleTextEmail;
		public TextView priceText;
		public ImageButton blue_alert_img;
		
		public View  return_or_non_option_layout;		
		
	}



}
