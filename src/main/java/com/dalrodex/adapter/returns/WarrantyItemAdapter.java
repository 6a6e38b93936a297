/*
 * Base for expandable adapters that also draw warranty plans as extra rows in a LinearLayout
 * supplied by the caller. initProtectionPlanView groups the warranty items by NumberOfYears,
 * skipping zero. It adds one two_horizontal_textview row per distinct year count, showing the plan
 * label and "price x count". Each added row is tagged with the source list, so a repeat call with
 * an equal list adds nothing.
 */
package com.dalrodex.adapter.returns;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.api.dalrodex.response.orders.WarrantyItem;
import com.dalrodex.app.DalrodexApplication;
import com.evvalio.adapter.baseadapter.BaseMapListExtendableAdapter;
import com.evvalio.util.PriceUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * This adapter handles the list of warranty items.
 *
 * @param <E> Group list element type
 * @param <T> Child list element type
 */
public abstract class WarrantyItemAdapter<E, T> extends BaseMapListExtendableAdapter<E, T> {

    public WarrantyItemAdapter(Context context) {
        super(context);
    }

    public void initProtectionPlanView(List<WarrantyItem> warrantyItems,
            LinearLayout protection) {
        if (null != warrantyItems) {
            if (warrantyItems.size() > 0) {
                // findViewWithTag compares tags with equals, so an existing row tagged with an
                // equal list stops the rows from being added a second time when the same layout is
                // bound again.
                if (protection.findViewWithTag(warrantyItems) == null) {
                    for (Map.Entry<WarrantyItem, Integer> entry : getQuantityMap(warrantyItems).entrySet()) {
                        View view = inflater.inflate(R.layout.two_horizontal_textview,
                                protection, false);
                        TextView protectionPlan =
                                (TextView)view.findViewById(R.id.protection_plan);
                        TextView protectionPlanPrice =
                                (TextView)view.findViewById(R.id.protection_plan_price);
                        protectionPlan.setText(
                                DalrodexApplication.getDalrodexApplication().getString(R.string.plan_of_year,
                                entry.getKey().NumberOfYears));
                        protectionPlanPrice.setTextAppearance(context,
                                R.style.count_text_type);
                        // Uses the price of the first item seen for that year count, followed by
                        // the number of items with that count.
                        protectionPlanPrice.setText("$" + PriceUtils.formatPrice(entry.getKey().Price)
                                        + " x " + entry.getValue());
                        view.setTag(warrantyItems);
                        protection.addView(view);
                    }
                }
            }
        }
    }

    /**
     * Groups items by NumberOfYears in order of first appearance, keyed by the first item with
     * each year count. For example, years [1, 2, 1, 0] give {first 1-year item: 2, 2-year item:
     * 1}, and the 0-year item is dropped.
     */
    private Map<WarrantyItem, Integer> getQuantityMap(final List<WarrantyItem> warranyItems) {
        LinkedHashMap<WarrantyItem, Integer> quantityPlanMap =
                new LinkedHashMap<WarrantyItem, Integer>();
        for (int i = 0 ; i < warranyItems.size() ; i ++) {
            int plan = warranyItems.get(i).NumberOfYears;
            if (plan != 0) {
                if (!containsSamePlan(quantityPlanMap, plan)) {
                    int quantity = 0;
                    // Counting starts at i because item i is the first with this year count, so no
                    // earlier item can match.
                    for (int j = i; j < warranyItems.size(); j ++) {
                        if (plan == warranyItems.get(j).NumberOfYears) {
                            quantity++;
                        }
                    }
                    quantityPlanMap.put(warranyItems.get(i), quantity);
                }
            }
        }
        return quantityPlanMap;
    }

    /**
     * Scans every key and returns true when any key already has this year count.
     */
    private boolean containsSamePlan(Map<WarrantyItem, Integer> quantityPlanMap, int year) {
        boolean contains = false;
        for (WarrantyItem warrantyItem : quantityPlanMap.keySet()) {
            contains = (warrantyItem.NumberOfYears == year) ? true : contains;
        }
        return contains;
    }
}
