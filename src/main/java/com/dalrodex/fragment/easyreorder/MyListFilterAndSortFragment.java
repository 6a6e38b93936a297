/*
 * Shows a single-choice list of either sites or sort orders, chosen by the key given at creation.
 * The FilterAndSortTab pager item parcels the key, the site list and the save-for-later flag, and
 * builds the fragment through newInstance. onCreate reads these back and sets up a
 * SiteAndSortAdapter in site or sort mode. A click stores the position and, 50 ms later, reports a
 * site string or a comparator to the host activity through FragmentInterface.
 */
package com.dalrodex.fragment.easyreorder;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.dalrodex.comparator.MyListItemComparator;
import com.dalrodex.fragment.SlidingTabsColorsFragment.PagerItem;
import com.evvalio.adapter.SiteAndSortAdapter;
import com.evvalio.model.MyListItem;

import java.util.ArrayList;
import java.util.Comparator;

public class MyListFilterAndSortFragment extends ListFragment{
    
    private final static String SITE_LIST = "siteList";    
    private final static String KEY = "key";
    private final static String IS_SAVE_FOR_LATER = "isSaveForLater";
    /**
     * This is the host activity, cast in onAttach. The delayed click callbacks call into it.
     */
    MyListFilterAndSortFragment.FragmentInterface mActivity;
    /**
     * The flag is SITE when the key equals "Filter" ignoring case, and SORT for any other key. It
     * picks both the adapter mode and the click handler.
     */
    private int mFlag;
    /**
     * Both positions start at 0 and are updated by clicks. onCreate marks the one for the current
     * mode as the selected row.
     */
    private int sitePosition = 0;
    private int sortPosition = 0;
    SiteAndSortAdapter adapter;
    
    boolean isSavedforLater = false;

    public MyListFilterAndSortFragment() {
        
    }
    
    public static MyListFilterAndSortFragment newInstance(String key,
            ArrayList<String> siteList, boolean isSaveForLater) {
        
        final MyListFilterAndSortFragment f = new MyListFilterAndSortFragment();
        // With a retained instance, the fragment object and its fields are kept across activity
        // recreation instead of being rebuilt.
        f.setRetainInstance(true);
        final Bundle bundle = new Bundle();
        bundle.putString(KEY, key);
        bundle.putStringArrayList(SITE_LIST, siteList);
        bundle.putBoolean(IS_SAVE_FOR_LATER, isSaveForLater);
        f.setArguments(bundle);

        return f;
    }
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no saved state holding KEY, the creation arguments serve as the source. KEY must be
        // present, because a null key fails on the next call.
        if (savedInstanceState == null || !savedInstanceState.containsKey(KEY)) {
            // we aren't restarting from a destroyed state
            savedInstanceState = getArguments();
        }
        String key = savedInstanceState.getString(KEY);

        mFlag = key.equalsIgnoreCase("Filter") ?
                SiteAndSortAdapter.SITE : SiteAndSortAdapter.SORT;

        isSavedforLater = savedInstanceState.getBoolean(IS_SAVE_FOR_LATER, false);
        
        // A missing site list becomes an empty list, so the site adapter always gets a non-null
        // list.
        ArrayList<String> siteList = (savedInstanceState.containsKey(SITE_LIST) ?
                savedInstanceState.getStringArrayList(SITE_LIST) : new ArrayList<String>());
        
        if(mFlag == SiteAndSortAdapter.SORT) {
            adapter = new SiteAndSortAdapter(getActivity(), SiteAndSortAdapter.SORT, isSavedforLater);
            adapter.setSelectedPosition(sortPosition);
        } else {
            adapter = new SiteAndSortAdapter(getActivity(), SiteAndSortAdapter.SITE, isSavedforLater);
            adapter.setList(siteList);
            adapter.setSelectedPosition(sitePosition);
        }
        setListAdapter(adapter);
    }
    
    @Override
    public void onAttach(Activity activity) {
        // The cast throws ClassCastException when the activity does not implement
        // FragmentInterface, so that failure shows at attach time rather than at the first click.
        mActivity = (FragmentInterface) activity;
        super.onAttach(activity);
    }
    
    @Override
    public void onListItemClick(android.widget.ListView l, View v, int position, long id) {
        if (mFlag == SiteAndSortAdapter.SORT) {
            sortListItemOnClick(l, v, position);
        }
        else {
            siteListItemOnClick(l, v, position);
        }
        // The mode handlers only schedule work, so this superclass call runs before either
        // callback reaches the activity.
        super.onListItemClick(l, v, position, id);
    }

    public static final class FilterAndSortTab extends PagerItem
    {
        private final ArrayList<String> mSiteList;
        private final String mKey;
        private final boolean mIsSaveForLater;
        
        /**
         * Tabs are rebuilt through the Parcel constructor, and newArray only allocates the typed
         * array.
         */
        public static final Parcelable.Creator<FilterAndSortTab> CREATOR = 
                new Parcelable.Creator<FilterAndSortTab>() {
                    public final FilterAndSortTab createFromParcel(Parcel source) {
                        return new FilterAndSortTab(source);
                    }
 
                    public final FilterAndSortTab[] newArray(int size) {
                        return new FilterAndSortTab[size];
                    }

        };
        
        public FilterAndSortTab(CharSequence title, int indicatorColor, int dividerColor,
                String key, ArrayList<String> siteList, boolean isSaveForLater) {
            super(title, indicatorColor, dividerColor);
            mSiteList = siteList;
            mKey = key;
            mIsSaveForLater = isSaveForLater;
        }

        /**
         * Reads after the superclass fields, in the exact order writeToParcel writes: site list,
         * key, then the flag as an int, where any non-zero value means true.
         */
        public FilterAndSortTab(Parcel parcel) {
            super(parcel);
            mSiteList = new ArrayList<String>();
            parcel.readStringList(mSiteList);
            mKey = parcel.readString();
            mIsSaveForLater = (parcel.readInt() != 0 ? true : false);
        }

        @Override
        public final Fragment createFragment() {
            return MyListFilterAndSortFragment.newInstance(mKey, mSiteList, mIsSaveForLater);
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeStringList(mSiteList);
            dest.writeString(mKey);
            dest.writeInt(mIsSaveForLater ? 1 : 0);
        }
    }

    /**
     * A callback interface that all activities containing this fragment must
     * implement. This mechanism allows activities to be notified of item
     * selection.
     */
    public interface FragmentInterface {
        
        /**
         * Callback for when an item has been selected.
         */
        public void onSortSelected(Comparator<MyListItem> mCurrentComparator,
                boolean sortByTime);

        /**
         * Callback for when an item has been selected.
         */
        public void onSiteSelected(String item);
    }
    
    /**
     * Records the position, then posts a runnable to the clicked view, so the comparator is built
     * and sent on the UI thread 50 ms later. Each position maps to a comparator that depends on
     * isSavedforLater. For example, position 5 gives getRetailPriceComparator(true) without
     * save-for-later and getRetailPriceComparator(false) with it.
     */
    private void sortListItemOnClick(final ListView l, final View v, final int sortPosition) {
        this.sortPosition = sortPosition;
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                Comparator<MyListItem> mCurrentComparator = null;
                boolean sortByTime = false;
                switch (sortPosition) {
                    case 0:
                        mCurrentComparator = isSavedforLater ? MyListItemComparator.getSaveForLaterIdComparator(true)
                        : MyListItemComparator.getRelevancyScoreComparator(false);
                        break;
                    case 1:
                        mCurrentComparator = isSavedforLater ? MyListItemComparator.getOnSaleOrderComparator(false) :
                            MyListItemComparator.getFrequentlyPurchasedOrderComparator(false);
                        break;
                    case 2:
                        if(isSavedforLater) {
                            mCurrentComparator = MyListItemComparator.getProductNameComparator(false);
                        }
                        else {
                            mCurrentComparator = MyListItemComparator.getLastPurchasedDateComparator(true);
                            // Position 2 outside save-for-later is the only case that sets
                            // sortByTime to true.
                            sortByTime = true;
                        }
                        break;
                    case 3:
                        mCurrentComparator =
                            MyListItemComparator.getProductNameComparator(isSavedforLater);

                        break;
                    case 4:
                        mCurrentComparator = isSavedforLater ? MyListItemComparator.getRetailPriceComparator(true) :
                            MyListItemComparator.getProductNameComparator(true);
                        break;
                    case 5:
                        mCurrentComparator =
                            MyListItemComparator.getRetailPriceComparator(isSavedforLater ? false : true);
                        break;
                    case 6:
                        mCurrentComparator =
                            MyListItemComparator.getRetailPriceComparator(false);
                        break;
                    // Positions outside 0 to 6 leave the comparator null, and null is still passed
                    // to onSortSelected.
                    default:
                }
                mActivity.onSortSelected(mCurrentComparator, sortByTime);
            }
        }, 50);
    }
    
    /**
     * Uses the same 50 ms delay as the sort path. The site string is read from the adapter at the
     * clicked position when the runnable runs, not at click time.
     */
    private void siteListItemOnClick(final ListView l, final View v, final int sitePosition) {
        this.sitePosition = sitePosition;
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                String site = adapter.getItem(sitePosition);
                mActivity.onSiteSelected(site);
            }
        }, 50);
    }
}
