/*
 * Feeds either a site picker or a sort-option picker, chosen once in the constructor by mode, and
 * renders each string row with the matching layout. In site mode it builds lookup maps from
 * SiteUtil keyed by site name, which getView uses for icon, description and title. In sort mode it
 * fills the list with fixed option labels. One selectedPosition marks a row as selected on every
 * bind.
 */
package com.evvalio.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseListAdapter;
import com.dalrodex.util.SiteUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SiteAndSortAdapter extends BaseListAdapter<String> {
    private HashMap<String, Integer> iconMap;
    private HashMap<String, String>  siteMap;
    private HashMap<String, String>  descMap;
    private boolean                  isforSite = false;
    /**
     * Mode values for the constructor; they match switch cases 0 and 1.
     */
    public static int                SITE      = 0;
    public static int                SORT      = 1;
    /**
     * Defaults to 0, so the first row shows as selected until setSelectedPosition is called.
     */
    protected int                    selectedPosition;

    public SiteAndSortAdapter(Activity activity, int mode, boolean isSaved) {
        super(activity);
        // In site mode this list stays empty; only sort mode adds entries before it becomes mList.
        ArrayList<String> list = new ArrayList<String>();
        switch (mode) {
            case 0:
                iconMap = new HashMap<String, Integer>();
                siteMap = new HashMap<String, String>();
                descMap = new HashMap<String, String>();
                // getView unboxes the icon for every site row, so each row string, "All Sites"
                // included, needs an iconMap entry or the bind throws.
                iconMap.put("All Sites", R.drawable.mylist_allicon);

                String[] sitesArray = SiteUtil.getSiteNames();
                String[] descArray = SiteUtil.getSiteDescriptions();
                String[] siteNameArray = SiteUtil.getSiteDotCom();
                int[] iconArray = SiteUtil.getSiteIcons();
                // Each SiteUtil array must hold at least getNumberOfSites entries; siteMap
                // receives descriptions and descMap the getSiteDotCom values, both keyed by site
                // name.
                for (int i = 0; i < SiteUtil.getNumberOfSites(); i++) {
                    iconMap.put(sitesArray[i], iconArray[i]);
                    siteMap.put(sitesArray[i], descArray[i]);
                    descMap.put(sitesArray[i], siteNameArray[i]);
                }
                isforSite = true;
                break;
            case 1:
                // Saved lists get 6 options and others 7, so the same position names a different
                // sort in each case.
                if (isSaved) {
                    list.add("Recently Saved");
                    list.add("On Sale");
                } else {
                    list.add("Relevance");
                    list.add("Frequently Purchased");
                    list.add("Recently Purchased");
                }

                list.add("A-Z");
                list.add("Z-A");
                list.add("Price:High to Low");
                list.add("Price:Low to High");
                break;
        }

        mList = list;

    }

    /**
     * Only stores the value; it shows once rows are bound again.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SiteAndSortViewHolder holder = null;

        if (convertView == null) {
            holder = new SiteAndSortViewHolder();

            // isforSite is fixed at construction, so recycled views always have the layout this
            // mode expects.
            if (isforSite) {
                convertView = mInflater.inflate(R.layout.site_row, parent, false);
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.WRAP_CONTENT));
                holder.content_site = (TextView) convertView.findViewById(R.id.site_name);
                holder.content_desc = (TextView) convertView.findViewById(R.id.site_desc);
                holder.content_icon = (ImageView) convertView.findViewById(R.id.site_icon);
            } else {
                convertView = mInflater.inflate(R.layout.list_row_sort_item, parent, false);
                // Sort rows only fill content_site; the other holder fields stay null and are not
                // read for them.
                holder.content_site = (TextView) convertView.findViewById(R.id.rowName);
            }
            convertView.setTag(holder);
        } else {
            holder = (SiteAndSortViewHolder) convertView.getTag();
        }
        String itemContent = mList.get(position);
        holder.content_site.setText(itemContent);
        if (isforSite) {
            Integer iconValue = iconMap.get(itemContent);
            String descValue = siteMap.get(itemContent);
            holder.content_icon.setBackgroundResource(iconValue);
            // Clearing the description keeps a recycled row from showing another site's text.
            if (mList.get(position).equalsIgnoreCase("All Sites")) {
                holder.content_desc.setText("");
                holder.content_site.setTextColor(Color.BLACK);
                holder.content_site.setText(itemContent);
            } else if (descValue != null && !itemContent.equalsIgnoreCase("All Sites")) {
                holder.content_desc.setText(descValue);
                holder.content_desc.setTextColor(Color.BLACK);
                holder.content_site.setText(descMap.get(itemContent));
            }
        }
        // Set on each bind so a recycled row drops a stale selection.
        if (selectedPosition == position) {
            convertView.setSelected(true);
        } else {
            convertView.setSelected(false);
        }

        return convertView;
    }
}
