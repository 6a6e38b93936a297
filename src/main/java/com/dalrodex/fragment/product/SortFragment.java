/*
 * Lists the sort options for a product list and reports the chosen one to the host. The activity
 * must implement SortFragmentInterface. onActivityCreated asks it for its sort filters, FilterList
 * turns them into rows bound through a SimpleAdapter, and a row click hands the row position back
 * through onSortSelected. PlpSortTab lets the sliding tabs create this fragment, and it can be
 * rebuilt from a Parcel.
 */
package com.dalrodex.fragment.product;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.dalrodex.R;
import com.dalrodex.fragment.SlidingTabsColorsFragment;
import com.evvalio.model.Filter;
import com.evvalio.model.FilterList;

import java.util.List;

public class SortFragment extends ListFragment {
    protected SortFragmentInterface mActivity;
    /**
     * Holds rows that are built in onActivityCreated from the filters the activity returns at that
     * moment.
     */
    protected SimpleAdapter productSortAdapter;

    public static SortFragment newInstance() {
        return new SortFragment();
    }

    public interface SortFragmentInterface {
        /**
         * Callback when item is selected in the fragment
         * @param position int position in sort list
         */
        public void onSortSelected(int position);

        /**
         * Gets the (existing) list of sort options
         * @return (default) list of sort options
         */
        public List<Filter> getSortFilters();
    }

    /**
     * A {PagerItem} that represents the sort tab.
     */
    public static final class PlpSortTab extends SlidingTabsColorsFragment.PagerItem {
        public PlpSortTab(CharSequence title, int indicatorColor, int dividerColor) {
            super(title, indicatorColor, dividerColor);
        }

        public PlpSortTab(Parcel in) {
            super(in);
        }

        @Override
        public final Fragment createFragment() {
            // Each call returns a new fragment, which takes its data from the activity rather than
            // from the tab.
            return SortFragment.newInstance();
        }

        /**
         * Parcelable needs this field so the tab can be restored; createFromParcel goes through
         * the Parcel constructor of PagerItem.
         */
        public static final Parcelable.Creator<PlpSortTab> CREATOR = new Parcelable.Creator<PlpSortTab>() {
            @Override
            public final PlpSortTab createFromParcel(Parcel in) {
                return new PlpSortTab(in);
            }

            @Override
            public final PlpSortTab[] newArray(int size) {
                return new PlpSortTab[size];
            }
        };
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast fails at attach time if the host lacks the callbacks that are needed later,
            // in onActivityCreated and on clicks.
            mActivity = (SortFragmentInterface)activity;
        } catch(ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement SortFragmentInterface");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mActivity is already set here, because onAttach comes before onActivityCreated in the
        // fragment lifecycle.
        productSortAdapter = new SimpleAdapter(getActivity(), FilterList.getSortAdapterList(mActivity.getSortFilters()),
                R.layout.list_row_home_item, FilterList.sortAdapterFrom,
                FilterList.sortAdapterTo);
        this.setListAdapter(productSortAdapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // position is the index of the clicked row in the adapter list built from getSortFilters.
        mActivity.onSortSelected(position);
    }
}
