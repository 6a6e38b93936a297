/*
 * Shows the site search overlay, made of a heading that echoes the search text and a list of sites
 * from SiteUtil. The host activity must implement AdapterView.OnItemClickListener. onAttach
 * captures it and onActivityCreated attaches it to the list, so taps on a site go straight to the
 * activity. Search text can arrive before the fragment is added; it is then kept in searchString
 * and applied once onCreateView runs.
 */
package com.dalrodex.fragment.product;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.product.SearchSiteAdapter;
import com.dalrodex.util.SiteUtil;
import com.evvalio.util.Util;

public class SearchSiteFragment extends Fragment implements AbsListView.OnScrollListener {
    protected ListView listView;
    protected AdapterView.OnItemClickListener mListener;
    protected SearchSiteAdapter mAdapter;
    protected TextView searchDisplayText;
    /**
     * The last text passed to setSearchText, which onCreateView applies again once the view
     * exists.
     */
    protected String searchString;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_overlay, parent, false);
        listView = (ListView) view.findViewById(android.R.id.list);
        searchDisplayText = (TextView) view.findViewById(R.id.search_display_text);

        if (searchString != null) {
            setSearchText(searchString);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here rather than in onCreateView because it needs the activity; getAdapter returns
        // null before this runs.
        mAdapter = new SearchSiteAdapter(getActivity());
        mAdapter.setList(SiteUtil.getSiteInfo());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(mListener);
        listView.setOnScrollListener(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (AdapterView.OnItemClickListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement AdapterView.OnItemClickListener");
        }
    }

    public void setSearchText(String searchParam) {
        // When the fragment is not added, the text is only stored, because getResources needs an
        // attached fragment.
        if (isAdded()) {
            searchString = searchParam;
            String displayString = getResources().getString(R.string.search_display_format, searchParam);
            // The span covers the text strictly between the first and the last single quote. For
            // a'bc'd the first quote is at 1, so the span begins at 2; the last quote is at 4, so
            // bc is colored.
            int lastSingleQuoteIndex = displayString.lastIndexOf("'");
            int searchBeginningIndex = displayString.indexOf("'") + 1;
            SpannableString detailsSpan = new SpannableString(displayString);
            // With no quote, the begin index is 0 and the last index is -1. With a single quote,
            // the begin index is one past it. In both cases no span is set.
            if (lastSingleQuoteIndex > searchBeginningIndex) {
                detailsSpan.setSpan(new ForegroundColorSpan(Color.rgb(255, 145, 37)), searchBeginningIndex, lastSingleQuoteIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            searchDisplayText.setText(detailsSpan);
        } else {
            searchString = searchParam;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any change of scroll state, including the start of a drag, hides the soft keyboard.
        Util.hideSoftKeyBoard(view);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public SearchSiteAdapter getAdapter() {
        return mAdapter;
    }
}
