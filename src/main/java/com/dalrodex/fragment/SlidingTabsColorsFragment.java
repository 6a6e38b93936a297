package com.dalrodex.fragment;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrodex.R;

import java.util.ArrayList;

/**
 * Tabbed pager: one page per PagerItem, each page the fragment its item makes, with the items'
 * titles in a tab strip. The strip's indicator takes the colour of the selected item.
 */
public class SlidingTabsColorsFragment extends Fragment {

    private static final String TABS = "tabs";

    /**
     * The tabs, in page order.
     */
    private ArrayList<PagerItem> mTabs;

    /**
     * Builds the fragment for these tabs. They travel in the arguments Bundle.
     */
    public static SlidingTabsColorsFragment newInstance(ArrayList<PagerItem> tabs) {
        SlidingTabsColorsFragment fragment = new SlidingTabsColorsFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(TABS, tabs);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTabs = getArguments().getParcelableArrayList(TABS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        final PagerTabStrip tabStrip = (PagerTabStrip) view.findViewById(R.id.sliding_tabs);
        // The pages are child fragments, so they are kept and restored with this fragment.
        viewPager.setAdapter(new TabsPagerAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabStrip.setTabIndicatorColor(mTabs.get(position).getIndicatorColor());
            }
        });
        if (!mTabs.isEmpty()) {
            tabStrip.setTabIndicatorColor(mTabs.get(viewPager.getCurrentItem()).getIndicatorColor());
        }
    }

    /**
     * Serves one page per tab.
     */
    final class TabsPagerAdapter extends FragmentPagerAdapter {

        TabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mTabs.get(position).createFragment();
        }

        @Override
        public int getCount() {
            return mTabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabs.get(position).getTitle();
        }
    }

    /**
     * One tab: its title, its colours and the fragment of its page. Subclasses that are rebuilt
     * from a Parcel write their own fields after these and give a CREATOR.
     */
    public abstract static class PagerItem implements Parcelable {

        private final CharSequence mTitle;
        private final int mIndicatorColor;
        private final int mDividerColor;

        public PagerItem(CharSequence title, int indicatorColor, int dividerColor) {
            mTitle = title;
            mIndicatorColor = indicatorColor;
            mDividerColor = dividerColor;
        }

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        public PagerItem(Parcel in) {
            mTitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
            mIndicatorColor = in.readInt();
            mDividerColor = in.readInt();
        }

        /**
         * @return a new fragment for this tab's page.
         */
        public abstract Fragment createFragment();

        public CharSequence getTitle() {
            return mTitle;
        }

        public int getIndicatorColor() {
            return mIndicatorColor;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            TextUtils.writeToParcel(mTitle, dest, flags);
            dest.writeInt(mIndicatorColor);
            dest.writeInt(mDividerColor);
        }
    }
}
