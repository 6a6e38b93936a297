/*
 * Loads reviews for one product and site page by page, where the API returns a separate review URL
 * for each page. getReviewUrl sends the product id, page index and site to the API, stores the
 * returned Message as reviewUrl and calls getReviewSummary. getReviewSummary sets up the list
 * header and fetches that URL, and the Review of each response element is appended to reviewList.
 * Scrolling runs the whole chain again through getReviewUrl.
 */
package com.dalrodex.fragment.product.reviews;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.ApiErrorListener;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.api.dalrodex.response.pdp.reviews.PowerReview;
import com.dalrodex.api.dalrodex.response.pdp.reviews.PowerReviewResponse;
import com.dalrodex.api.dalrodex.response.pdp.reviews.ReviewSummary;
import com.dalrodex.app.DalrodexApplication;
import com.dalrodex.fragment.SlidingTabsColorsFragment;
import com.dalrodex.util.SiteUtil;
import com.dalrodex.volley.reviews.PowerReviewGsonRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PowerReviewFragment extends ReviewFragment {

    /**
     * Shared with the adapter from onCreate onward; this class only appends reviews to it.
     */
    protected ArrayList<PowerReview> reviewList;

    /**
     * The arguments go into a Bundle so they survive the framework recreating the fragment.
     */
    public static PowerReviewFragment newInstance(int productId, int sitePos, ReviewSummary summary) {
        PowerReviewFragment fragment = new PowerReviewFragment();
        Bundle args = new Bundle();
        args.putInt("PRODUCT_ID_EXTRA", productId);
        args.putInt("SITE_INDEX_EXTRA", sitePos);
        args.putParcelable("ARGS_EXTRA", summary);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Carries the values for newInstance, so the fragment is only made when the tab needs it.
     */
    public static final class PowerReviewTab extends SlidingTabsColorsFragment.PagerItem {

        private final int mProductId;
        private final int mCurrentSiteIndex;
        private final ReviewSummary mSummary;

        public PowerReviewTab(CharSequence title, int indicatorColor, int dividerColor, int productId, int siteIndex, ReviewSummary summary) {
            super(title, indicatorColor, dividerColor);
            mProductId = productId;
            mCurrentSiteIndex = siteIndex;
            mSummary = summary;
        }

        @Override
        public final Fragment createFragment() {
            return PowerReviewFragment.newInstance(mProductId, mCurrentSiteIndex, mSummary);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reviewList = new ArrayList<PowerReview>();
        reviewAdapter.setList(reviewList);
    }

    protected void getReviewSummary() {
        // The URL response can arrive after the fragment has left its activity; returning here
        // keeps getReviewList from calling methods on a null activity.
        if (getActivity() == null) {
            return;
        }
        // No separate summary request is made here. The header is set up from what the fragment
        // already holds, and the list is requested at once.
        setDataListViewHeader();
        getReviewList();
    }

    protected void getReviewList() {
        showProgress();
        ((DalrodexApplication) getActivity().getApplication()).getVolleyRequestQueue().add(new PowerReviewGsonRequest(reviewUrl,
                new Response.Listener<PowerReviewResponse[]>() {
                    @Override
                    public void onResponse(PowerReviewResponse[] response) {
                        // Progress is dismissed and isLoading is cleared on both success and
                        // error, so a later scroll can request the next page.
                        dismissProgress();
                        isLoading = false;
                        // Each response element wraps one review; only its Review is kept, in
                        // response order.
                        for (PowerReviewResponse res : response) {
                            reviewList.add(res.Review);
                        }
                        reviewAdapter.notifyDataSetChanged();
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
        // The page index goes into the request, so each page needs its own URL call; the value is
        // read from the pageIndex field at the time of the call.
        fields.put("PageIndex", pageIndex);
        fields.put("site", SiteUtil.getSiteParamBySiteIndex(siteIndex));
        RequestFactory.createAndExecuteApiRequest(
                ActionResponse.class,
                R.string.api_power_review_url,
                fields,
                new Response.Listener<ActionResponse>() {
                    @Override
                    public void onResponse(ActionResponse response) {
                        // The review URL arrives in the Message field of a generic action
                        // response.
                        reviewUrl = response.Message;
                        getReviewSummary();
                    }
                }, new ApiErrorListener(getActivity()) {
                    @Override
                    public void onOtherErrorResponse(VolleyError error) {
                        // On failure only isLoading is cleared, which allows another attempt on
                        // the next scroll.
                        isLoading = false;
                    }
                });
    }

    /**
     * The pageIndex argument is not passed on; getReviewUrl reads the inherited pageIndex field
     * instead.
     */
    @Override
    protected void onScroll(int pageIndex) {
        // The review url depends on the page index, so fetch the url again
        getReviewUrl();
    }
}
