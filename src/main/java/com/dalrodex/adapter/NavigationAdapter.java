/*
 * Feeds a navigation drawer's expandable list with two sections: group 0 holds the app's
 * navigation items and any other group holds the site list. Both lists are loaded once in the
 * constructor. The group position also serves as the child view type, so getChild,
 * getChildrenCount and getChildView all switch on it, and recycled child views are handed back
 * only within the same type. Group 0 has no visible header.
 */
package com.dalrodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.app.NavigationManager;
import com.dalrodex.model.NavigationItem;
import com.dalrodex.model.SiteInfo;
import com.dalrodex.util.SiteUtil;

import java.util.List;

public class NavigationAdapter extends BaseExpandableListAdapter {

    protected final Context mContext;
    protected final LayoutInflater mInflater;

    /**
     * Group titles. Their count also sets the number of child view types.
     */
    protected final List<String> groups;
    protected final List<NavigationItem> navigationOptions;
    protected final List<SiteInfo> siteNavigation;

    public NavigationAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

        groups = NavigationManager.getNavigationGroups(context.getResources());
        navigationOptions = NavigationManager.getNavigationItems(context.getResources());
        siteNavigation = SiteUtil.getSiteInfo();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Any group other than 0 indexes the site list, so child 2 of group 1, for example, is the
        // third site.
        return groupPosition == 0? navigationOptions.get(childPosition) : siteNavigation.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions, so they are unique only within a group, yet hasStableIds reports them
        // as stable.
        return childPosition;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Using the group as the type keeps navigation rows and site rows from being recycled into
        // each other.
        return groupPosition;
    }

    @Override
    public int getChildTypeCount() {
        return groups.size();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        final int childType = getChildType(groupPosition, childPosition);

        switch (childType) {
            case 0:
                NavigationRowViewHolder rowViewHolder;
                // A null view means there is nothing to recycle, so the row is inflated and its
                // holder is stored in the tag. Otherwise the holder in the tag is reused.
                if (view == null) {
                    view = mInflater.inflate(R.layout.navigation_drawer_item, parent, false);

                    rowViewHolder = new NavigationRowViewHolder();
                    rowViewHolder.name = (TextView) view.findViewById(R.id.title);

                    view.setTag(rowViewHolder);
                } else {
                    rowViewHolder = (NavigationRowViewHolder) view.getTag();
                }

                NavigationItem navigationOption = navigationOptions.get(childPosition);
                rowViewHolder.name.setText(navigationOption.Name);
                // The item's icon is drawn to the left of its name, with no drawables on the other
                // sides.
                rowViewHolder.name.setCompoundDrawablesWithIntrinsicBounds(
                        navigationOption.IconResourceId, 0, 0, 0);
                break;

            case 1:
                SiteListViewHolder viewHolder;
                if (view == null) {
                    viewHolder = new SiteListViewHolder();

                    view = mInflater.inflate(R.layout.site_row, parent, false);
                    viewHolder.icon = (ImageView) view.findViewById(R.id.site_icon);
                    viewHolder.name = (TextView) view.findViewById(R.id.site_name);
                    viewHolder.desc = (TextView) view.findViewById(R.id.site_desc);

                    // Colors are set once, when the row is created, because they do not change
                    // from site to site.
                    viewHolder.desc.setTextColor(mContext.getResources().getColor(R.color.navigation_text));
                    viewHolder.name.setTextColor(mContext.getResources().getColor(R.color.navigation_secondary_text));

                    view.setTag(viewHolder);
                } else {
                    viewHolder = (SiteListViewHolder) view.getTag();
                }

                SiteInfo site = siteNavigation.get(childPosition);
                viewHolder.icon.setImageResource(site.IconResourceId);
                viewHolder.name.setText(site.Domain);
                viewHolder.desc.setText(site.Description);
                break;
        }


        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Group 0 counts the navigation items, and every other group counts the sites.
        return groupPosition == 0 ?  navigationOptions.size() : siteNavigation.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {

        if (groupPosition == 0) {
            // Group 0 gets an empty frame so its navigation items appear without a header. The
            // recycled view is ignored, and a new one is built on each call.
            view = new FrameLayout(mContext);
        } else {
            view = mInflater.inflate(R.layout.navigation_drawer_header, parent, false);
            ((TextView) view.findViewById(R.id.title)).setText(groups.get(groupPosition));
        }

        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class NavigationRowViewHolder {
        public TextView name;
    }

    /**
     * Extends the navigation row holder so site rows reuse its name field.
     */
    static final class SiteListViewHolder extends NavigationRowViewHolder {
        public ImageView icon;
        public TextView desc;
    }
}
