package com.dalrodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract holder adapter for an expandable list: groups kept in order, each with its own list of
 * children, so subclasses only build the group and child views.
 *
 * @param <G> Model of a group.
 * @param <C> Model of a child.
 */
public abstract class BaseArrayListExpandableListAdapter<G, C> extends BaseExpandableListAdapter {

    /**
     * Calling context. Public because the cart's click listeners read it from the adapter.
     */
    public Context mContext;

    /**
     * View inflater.
     */
    protected LayoutInflater inflater;

    /**
     * Groups in display order.
     */
    protected List<G> groupList = new ArrayList<G>();

    /**
     * Children of each group, at the group's index. Each child list is kept as it was added.
     */
    protected List<List<C>> childList = new ArrayList<List<C>>();

    /**
     * Default Constructor.
     *
     * @param context calling context.
     */
    public BaseArrayListExpandableListAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Adds a group after the existing ones. The group may be null.
     *
     * @param group    group object.
     * @param children children of the group.
     */
    public void addSection(G group, List<C> children) {
        groupList.add(group);
        childList.add(children);
    }

    /**
     * Removes every group and its children.
     */
    public void clear() {
        groupList.clear();
        childList.clear();
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childList.get(groupPosition).size();
    }

    @Override
    public G getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public C getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
