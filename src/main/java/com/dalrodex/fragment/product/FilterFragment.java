/*
 * Shows product filter categories in a list, lets the user open one category to pick a value for
 * the selected set, and removes a selected value when it is tapped. Each onStart pulls both lists
 * from the host activity and builds either a plain category adapter or a sectioned adapter with a
 * selected section above an available section. onListItemClick maps positions back onto those
 * sections using isSubFilter and hasFilterSet, and calls onFilterSelected on the host after each
 * add or remove. The list returned by getFilterRefinements is modified in place.
 */
package com.dalrodex.fragment.product;

import android.app.Activity;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.dalrodex.R;
import com.dalrodex.fragment.SlidingTabsColorsFragment.PagerItem;
import com.evvalio.adapter.FilterAdapter;
import com.evvalio.adapter.SeparatedListAdapter;
import com.evvalio.model.FilterList;
import com.evvalio.model.Refinement;
import com.evvalio.model.RefinementValue;

import java.util.List;

public class FilterFragment extends ListFragment {
    protected FilterFragmentInterface mActivity;

    protected SimpleAdapter productFilterAdapter;
    protected SimpleAdapter productFilterRefinementAdapter;

    protected List<Refinement> filterList;
    protected List<RefinementValue> filterRefinementList;
    protected List<RefinementValue> tempRefinementList;

    protected SeparatedListAdapter separatedListAdapter;
    protected FilterAdapter filterAdapter;

    private boolean isSubFilter;
    private boolean hasFilterSet = false;

    public static FilterFragment newInstance() {
        FilterFragment ff = new FilterFragment();
        return ff;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement FilterFragmentInterface; a failed cast is rethrown
            // with a message naming the activity.
            mActivity = (FilterFragmentInterface) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement FilterFragmentInterface");
        }
    }

    @Override
    public void onStart() {
        // Both flags are reset on every start, so the fragment reopens at the category level even
        // if a value list was showing before.
        isSubFilter = false;
        hasFilterSet = false;
        filterList = mActivity.getFilters();
        filterRefinementList = mActivity.getFilterRefinements();

        productFilterAdapter = new SimpleAdapter(getActivity(), FilterList
                .getFilterAdapterList(filterList),
                R.layout.list_row_home_item,
                FilterList.sortAdapterFrom,
                FilterList.sortAdapterTo
                );
        BaseAdapter listAdapter = productFilterAdapter;

        // The sectioned layout is used only when at least one value is already selected; otherwise
        // the plain category adapter stays in place.
        if (filterRefinementList != null && filterRefinementList.size() > 0) {
            // The sectioned adapter is kept across starts and reinitialised for a one-column
            // layout before its sections are added.
            if (separatedListAdapter == null) {
                separatedListAdapter = new SeparatedListAdapter();
            }
            hasFilterSet = true;
            separatedListAdapter
                    .initOneColumnAdapter(getActivity().getBaseContext());
            if (filterRefinementList.size() > 0) {
                filterAdapter = new FilterAdapter(getActivity()
                        .getBaseContext(), filterRefinementList);
                separatedListAdapter.addSection(
                        getString(R.string.selected_filter), filterAdapter);
            }

            if (filterList.size() > 0) {
                separatedListAdapter.addSection(
                        getString(R.string.available_filter),
                        productFilterAdapter);
            }

            listAdapter = separatedListAdapter;
        }

        getListView().setBackgroundColor(Color.WHITE);
        setListAdapter(listAdapter);
        super.onStart();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        if (!isSubFilter) {
            if (hasFilterSet) {
                // With n selected values, the click handler treats position 0 as the selected
                // header, 1..n as the selected values, n+1 as the available header and n+2 onward
                // as categories. For example, with 2 selected values, positions 1 and 2 remove a
                // value, position 3 does nothing, and position 5 opens category 5-2-2=1.
                if (position > 0 && position <= filterRefinementList.size()) {
                    filterRefinementList.remove(position - 1);
                    filterAdapter.notifyDataSetChanged();
                    mActivity.onFilterSelected();

                    // Once the last selected value is removed, the plain adapter is restored, so
                    // category positions start at 0 again and the else branch below applies.
                    if (filterRefinementList.size() == 0) {
                        hasFilterSet = false;
                        setListAdapter(productFilterAdapter);
                    }
                } else if (position > filterRefinementList.size() + 1) {
                    int index = position - filterRefinementList.size() - 2;
                    tempRefinementList = filterList.get(index).RefinementValues;
                    productFilterRefinementAdapter = new SimpleAdapter(
                            getActivity(),
                            FilterList
                                    .getFilterRefinementAdapterList(tempRefinementList
                                            ),
                            R.layout.list_row_narrow_sub_item_2,
                            FilterList.filterRefinementAdapterFrom,
                            FilterList.filterRefinementAdapterTo
                            );
                    setListAdapter(productFilterRefinementAdapter);
                    // From now on, clicks pick a value from tempRefinementList instead of opening
                    // a category.
                    isSubFilter = true;
                }
            } else {
                // With no selected values the list holds only categories, so the position is the
                // category index directly.
                tempRefinementList = filterList.get(position).RefinementValues;
                productFilterRefinementAdapter = new SimpleAdapter(
                        getActivity(),
                        FilterList
                                .getFilterRefinementAdapterList(tempRefinementList
                                        ),
                        R.layout.list_row_narrow_sub_item_2,
                        FilterList.filterRefinementAdapterFrom,
                        FilterList.filterRefinementAdapterTo
                        );

                setListAdapter(productFilterRefinementAdapter);
                isSubFilter = true;
            }
        } else {
            // In the value list the position indexes tempRefinementList directly. contains
            // prevents adding the same value twice, but the host is notified either way.
            // isSubFilter stays true, so the value list remains until the next onStart.
            RefinementValue sort = tempRefinementList.get(position);
            if (!filterRefinementList.contains(sort)) {
                filterRefinementList.add(sort);
            }
            mActivity.onFilterSelected();
        }
    }

    public interface FilterFragmentInterface {
        public List<RefinementValue> getFilterRefinements();

        public List<Refinement> getFilters();

        public void onFilterSelected();
    }

    /**
     * Pager tab entry that creates a new FilterFragment for its page. CREATOR rebuilds the tab
     * from a Parcel through the Parcel constructor.
     */
    public static final class PlpFilterTab extends PagerItem {
        public static final Parcelable.Creator<PlpFilterTab> CREATOR = new Parcelable.Creator<PlpFilterTab>() {
            public final PlpFilterTab createFromParcel(Parcel source) {
                return new PlpFilterTab(source);
            }

            public final PlpFilterTab[] newArray(int size) {
                return new PlpFilterTab[size];
            }
        };

        public PlpFilterTab(CharSequence title, int indicatorColor, int dividerColor) {
            super(title, indicatorColor, dividerColor);
        }

        public PlpFilterTab(Parcel in) {
            super(in);
        }

        @Override
        public Fragment createFragment() {
            return FilterFragment.newInstance();
        }
    }
}
