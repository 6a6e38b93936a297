package com.dalrodex.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when the user scrolls down to within a few rows of the end of a list
 * laid out by a LinearLayoutManager (a GridLayoutManager is one). Only one page is asked for at a
 * time: the next request waits until setDoneLoading is called.
 */
public class RecyclerLoadingScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Rows left below the last visible one when the next page is asked for.
     */
    private static final int VISIBLE_THRESHOLD = 4;

    private final OnLoadItems mOnLoadItems;
    private boolean mLoading;

    /**
     * The list's owner, which knows whether more rows exist and loads them.
     */
    public interface OnLoadItems {

        /**
         * @return true while the server holds rows that are not loaded yet.
         */
        boolean hasMoreItems();

        /**
         * Loads the next page. setDoneLoading must be called once it has arrived.
         */
        void onLoadMore();
    }

    public RecyclerLoadingScrollListener(OnLoadItems onLoadItems) {
        mOnLoadItems = onLoadItems;
    }

    /**
     * The asked-for page has arrived, so the next one may be asked for.
     */
    public void setDoneLoading() {
        mLoading = false;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only a downward scroll asks; layout passes report dy 0.
        if (dy <= 0 || mLoading || !mOnLoadItems.hasMoreItems()) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= layoutManager.getItemCount() - 1) {
            mLoading = true;
            // Posted, so the adapter changes that loading makes run outside this scroll callback.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mOnLoadItems.onLoadMore();
                }
            });
        }
    }
}
