/*
 * Loads reviews for one product and site from review files at a URL that the API supplies, and
 * shows them in the inherited review list. Loading runs as a chain. With no review URL yet,
 * getReviewUrl asks the API for one and then calls getReviewSummary again. The summary file fills
 * mSummary, mTotalCount, the header and the rating bar, and then requests the current page. Each
 * page file appends its reviews to reviewList. onScroll pulls further pages through getReviewList,
 * and onActivityCreated adds the rating bar again when a summary is already held.
 */
package com.dalrodex.fragment.product.reviews;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.ApiErrorListener;
import com.dalrodex.api.dalrodex.response.pdp.reviews.AmazonReview;
import com.dalrodex.api.dalrodex.response.pdp.reviews.AmazonReviewSummary;
import com.dalrodex.api.dalrodex.response.pdp.reviews.AmazonReviewUrl;
import com.dalrodex.api.dalrodex.response.pdp.reviews.ReviewSummary;
import com.dalrodex.app.DalrodexApplication;
import com.dalrodex.fragment.SlidingTabsColorsFragment;
import com.dalrodex.util.SiteUtil;
import com.dalrodex.volley.reviews.AmazonReviewGsonRequest;
import com.evvalio.util.PDPreviewUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AmazonReviewFragment extends ReviewFragment {

    /**
     * Kept so that onActivityCreated can rebuild the rating bar without fetching again.
     */
    AmazonReviewSummary amazonReviewSummary;
    /**
     * The same list object is handed to the adapter in onCreate; pages are appended to it and
     * become visible after notifyDataSetChanged.
     */
    List<AmazonReview> reviewList;

    /**
     * The arguments go into a Bundle so they survive the framework recreating the fragment.
     */
    public static AmazonReviewFragment newInstance(int productId, int sitePos, ReviewSummary summary) {
        AmazonReviewFragment fragment = new AmazonReviewFragment();
        Bundle args = new Bundle();
        args.putInt("PRODUCT_ID_EXTRA", productId);
        args.putInt("SITE_INDEX_EXTRA", sitePos);
        args.putParcelable("ARGS_EXTRA", summary);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holds the values needed to build the tab's fragment, so the fragment is only created when
     * the tab asks for it.
     */
    public static final class AmazonReviewTab extends SlidingTabsColorsFragment.PagerItem {

        private final int mProductId;
        private final int mCurrentSiteIndex;
        private final ReviewSummary mSummary;

        public AmazonReviewTab(CharSequence title, int indicatorColor, int dividerColor, int productId, int siteIndex, ReviewSummary summary) {
            super(title, indicatorColor, dividerColor);
            mProductId = productId;
            mCurrentSiteIndex = siteIndex;
            mSummary = summary;
        }

        @Override
        public final Fragment createFragment() {
            return AmazonReviewFragment.newInstance(mProductId, mCurrentSiteIndex, mSummary);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reviewList = new ArrayList<AmazonReview>();
        // The adapter keeps this list, so later addAll calls show up without handing the adapter a
        // new list.
        reviewAdapter.setList(reviewList);

    }

    protected void getReviewSummary() {
        showProgress();
        // An empty or null reviewUrl sends control to getReviewUrl, whose success callback sets
        // the URL and calls this method again.
        if (!TextUtils.isEmpty(reviewUrl)) {
            // The summary file sits directly under reviewUrl: if reviewUrl were x/, the request
            // would go to x/summary.js.
            RequestFactory.createAndExecuteRequest(
                    Request.Method.GET,
                    AmazonReviewSummary.class,
                    reviewUrl + "summary.js",
                    null,
                    new Response.Listener<AmazonReviewSummary>() {
                        @Override
                        public void onResponse(AmazonReviewSummary amazonReviewSummary) {
                            // A summary that arrives after the fragment has left its activity is
                            // dropped, because the header and the page request need the activity.
                            if (getActivity() == null) {
                                return;
                            }
                            // The fetched rating and count are copied into mSummary and
                            // mTotalCount before setDataListViewHeader runs.
                            mSummary.AverageRating = amazonReviewSummary.Rating;
                            mSummary.Count = amazonReviewSummary.Count;
                            mTotalCount = amazonReviewSummary.Count;
                            AmazonReviewFragment.this.amazonReviewSummary = amazonReviewSummary;
                            setDataListViewHeader();
                            PDPreviewUtil.addRatingBar(getActivity(), header, amazonReviewSummary);
                            // The first page is only requested after a summary arrives, so if the
                            // summary fails, no page is loaded.
                            getReviewList(pageIndex);
                        }
                    },
                    new ApiErrorListener(getActivity()) {
                        @Override
                        public void onOtherErrorResponse(VolleyError error) {
                            dismissProgress();
                        }
                    }
            );
        } else {
            getReviewUrl();
        }
    }

    protected void getReviewList(int pageIndex) {
        // The page file name is built from the index: with reviewUrl x/ and pageIndex 2, the
        // request goes to x/page-2.js. This line calls getActivity, so the fragment must be
        // attached.
        showProgress();
        ((DalrodexApplication) getActivity().getApplication()).getVolleyRequestQueue().add(new AmazonReviewGsonRequest(reviewUrl + "page-" + pageIndex + ".js",
                new Response.Listener<AmazonReview[]>() {
                    @Override
                    public void onResponse(final AmazonReview[] response) {
                        // isLoading is cleared on both success and error, so a later scroll can
                        // request another page.
                        isLoading = false;
                        reviewList.addAll(Arrays.asList(response));
                        reviewAdapter.notifyDataSetChanged();
                        dismissProgress();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        isLoading = false;
                        dismissProgress();
                    }
                }
        ));
    }

    @Override
    protected void getReviewUrl() {
        showProgress();
        Map<String, Object> fields = new HashMap<String, Object>();
        fields.put("productId", productId);
        fields.put("site", SiteUtil.getSiteParamBySiteIndex(siteIndex));
        RequestFactory.createAndExecuteApiRequest(
                AmazonReviewUrl.class,
                R.string.api_amazon_review_url,
                fields,
                new Response.Listener<AmazonReviewUrl>() {
                    @Override
                    public void onResponse(AmazonReviewUrl amazonReviewUrl) {
                        // The URL is stored before the retry, so getReviewSummary takes the fetch
                        // branch instead of coming back here.
                        reviewUrl = amazonReviewUrl.Url;
                        getReviewSummary();
                    }
                }, new ApiErrorListener(getActivity()) {
                    @Override
                    public void onOtherErrorResponse(VolleyError error) {

                    }
                });
    }

    @Override
    protected void onScroll(int pageIndex) {
        // Each page loaded by scrolling is appended after the reviews already shown.
        getReviewList(pageIndex);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both values must be set. The summary arrives asynchronously, so it may still be missing
        // when the activity is created.
        if (header != null && amazonReviewSummary != null) {
            PDPreviewUtil.addRatingBar(getActivity(), header, amazonReviewSummary);
        }
    }
}
