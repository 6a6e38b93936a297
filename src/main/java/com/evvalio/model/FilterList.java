/*
 * Turns selected refinement values, a chosen sort and extra catalog parameters into a URL-style
 * query string, and flattens filter, sort and refinement models into lists of string maps for list
 * rows. getFilterMap splits the string from getFilterQueryStr back into pairs, and the static
 * defaultFilterStr is read on each build, but only for the casa_id site.
 */
package com.evvalio.model;

import android.text.TextUtils;

import com.dalrodex.R;
import com.dalrodex.util.SiteUtil;
import com.evvalio.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class FilterList {
    /**
     * Parallel arrays: the key at each index fills the view id at the same index, and "filterName"
     * matches the key written by getSortAdapterList.
     */
    public static String[] sortAdapterFrom = new String[]{"filterName"};
    public static int[] sortAdapterTo = new int[]{R.id.rowDesc};
    public static String[] filterRefinementAdapterFrom = new String[]{"name", "count"};
    public static int[] filterRefinementAdapterTo = new int[]{R.id.rowName, R.id.rowCount};
    public static String defaultFilterStr;

    /**
     * Fills and returns the caller's map, so it must not be null and keys it already holds are
     * overwritten; the empty piece before the first "&" and pieces with nothing after "=" are
     * skipped.
     */
    public static Map<String, Object> getFilterMap(List<RefinementValue> list, Filter sortSelected, String publicCatalog, Map<String, Object> map, int siteIndex) {
        for (String str : getFilterQueryStr(list, sortSelected, publicCatalog, siteIndex).split("&")) {
            if (!TextUtils.isEmpty(str) && str.length() > 0 && str.contains("=")) {
                String[] split = str.split("=");
                if (split.length > 1) {
                    map.put(split[0], split[1]);
                }
            }
        }
        return map;
    }

    public static String getFilterQueryStr(List<RefinementValue> list, Filter sortSelected, String publicCatalog, int siteIndex) {
        StringBuilder builder = new StringBuilder();
        if (!(list == null || list.size() == 0)) {
            // Each name appears once, so values sharing a name join into one parameter; group
            // order follows the set's iteration, not the list.
            HashSet<String> hashSet = new HashSet();
            for (RefinementValue rv : list) {
                hashSet.add(rv.Name);
            }
            for (String name : hashSet) {
                StringBuilder sb = new StringBuilder("&filter.").append(name).append("=");
                for (RefinementValue rv2 : list) {
                    if (rv2.Name.equals(name)) {
                        // True only for a name's first value, and later ones get a "|" separator.
                        // Example: Color values Red and Blue give "&filter.Color=Red|Blue" if
                        // Util.changeChar leaves them as is, and the final replace makes it
                        // "Red%7cBlue".
                        if (sb.length() == sb.indexOf("=") + 1) {
                            sb.append(Util.changeChar(rv2.Value));
                        } else {
                            sb.append("|").append(Util.changeChar(rv2.Value));
                        }
                    }
                }
                builder.append(sb.toString());
            }
        }
        if (!(sortSelected == null || TextUtils.isEmpty(sortSelected.Criteria))) {
            builder.append("&sort=").append(sortSelected.Criteria);
        }
        // A null defaultFilterStr adds nothing, and any "+" in it becomes a space.
        if (siteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.casa_id) && defaultFilterStr != null) {
            builder.append("&").append(defaultFilterStr.replace("+", " "));
        }
        if (publicCatalog != null) {
            builder.append(publicCatalog);
        }
        return builder.toString().replace("|", "%7c");
    }

    public static ArrayList<Map<String, String>> getSortAdapterList(List<Filter> sortList) {
        ArrayList<Map<String, String>> list = new ArrayList();
        if (sortList != null) {
            for (Filter sort : sortList) {
                Map<String, String> item = new HashMap();
                item.put("filterName", sort.Criteria);
                list.add(item);
            }
        }
        return list;
    }

    public static ArrayList<Map<String, Object>> getFilterAdapterList(List<Refinement> list) {
        ArrayList<Map<String, Object>> reslist = new ArrayList();
        if (list != null) {
            for (Refinement r : list) {
                Map<String, Object> item = new HashMap();
                item.put("filterName", r.Name);
                reslist.add(item);
            }
        }
        return reslist;
    }

    /**
     * Keys match filterRefinementAdapterFrom: Value goes under "name" and Count under "count", and
     * a null input gives an empty list.
     */
    public static ArrayList<Map<String, String>> getFilterRefinementAdapterList(List<RefinementValue> refinementValues) {
        ArrayList<Map<String, String>> list = new ArrayList();
        if (refinementValues != null) {
            for (RefinementValue refinementValue : refinementValues) {
                Map<String, String> item = new HashMap();
                item.put("name", refinementValue.Value);
                item.put("count", refinementValue.Count);
                list.add(item);
            }
        }
        return list;
    }
}
