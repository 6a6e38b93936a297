/*
 * A list fragment that shows a header summing up a product's review rating and loads review pages
 * on demand as the user scrolls. onCreate reads the product id, site index and review summary, and
 * the summary's Count becomes the total that ends paging. onActivityCreated adds and fills the
 * header, attaches the adapter and, if the adapter is empty, sets isLoading and asks the subclass
 * through getReviewUrl to start the first load. Later pages go through the abstract onScroll(int).
 * Nothing here clears isLoading after onCreate, so a subclass must reset it or paging stops.
 */
package com.dalrodex.fragment.product.reviews;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.api.dalrodex.response.pdp.reviews.ReviewSummary;
import com.evvalio.activity.BaseActivity;
import com.evvalio.adapter.pdp.PDPReviewAdapter;
import com.evvalio.util.Util;

public abstract class ReviewFragment extends ListFragment implements AbsListView.OnScrollListener {
	protected PDPReviewAdapter reviewAdapter;
	protected boolean isLoading;
	
	protected View header;
	protected TextView stars_title_text;
	protected TextView stars_ave_rating;
	protected TextView stars_text;

	protected int pageIndex;
	protected int mTotalCount;
	protected int productId;
	protected int siteIndex;
	protected ReviewSummary mSummary;
	protected String reviewUrl;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Saved state wins over the arguments so a recreated fragment keeps the same product;
		// onSaveInstanceState writes back exactly these three keys.
		Bundle bundle = savedInstanceState == null ? getArguments() : savedInstanceState;
		productId = bundle.getInt("PRODUCT_ID_EXTRA");
		siteIndex = bundle.getInt("SITE_INDEX_EXTRA");
		mSummary = (ReviewSummary) bundle.getParcelable("ARGS_EXTRA");
		// With no summary, mTotalCount stays 0 and the scroll check can never pass, so no page
		// after the first is requested.
		if(mSummary != null) {
			mTotalCount = mSummary.Count;
		}
		// Paging starts at 1; onScroll increments before requesting, so the first scroll request
		// asks for page 2.
		this.pageIndex = 1;
		this.isLoading = false;

		reviewAdapter = new PDPReviewAdapter(getActivity());
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("PRODUCT_ID_EXTRA", productId);
		outState.putInt("SITE_INDEX_EXTRA", siteIndex);
		outState.putParcelable("ARGS_EXTRA", mSummary);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getListView().setOnScrollListener(this);

		initListViewHeader();
		setDataListViewHeader();
		setListAdapter(reviewAdapter);
		// Only an empty adapter triggers the first load, so a rebuilt view that keeps loaded
		// reviews does not fetch them again.
		if (reviewAdapter.isEmpty()) {
			isLoading = true;
			getReviewUrl();
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	/**
	 * The header row is subtracted before comparing with the total. Example: one header,
	 * mTotalCount 25, 10 reviews loaded gives totalItemCount 11, and 11 - 1 = 10 < 25 requests
	 * page 2. With all 25 loaded, 26 - 1 = 25 is not below 25, so paging stops.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Request the next page once the end of the list is visible and more reviews remain
		if (totalItemCount > 0 && (firstVisibleItem + visibleItemCount == totalItemCount) &&
				totalItemCount - getListView().getHeaderViewsCount() < mTotalCount && !isLoading) {
			isLoading = true;
			pageIndex = pageIndex + 1;
			onScroll(pageIndex);
		}
	}

	protected void initListViewHeader() {
		if (header == null) {
			// The list is passed as parent only for layout params (attach is false) because
			// addHeaderView attaches the header.
			header = LayoutInflater.from(getActivity()).inflate(R.layout.pdp_review_rating_layout, getListView(), false);
			stars_title_text = (TextView) header.findViewById(R.id.text_view);
			stars_ave_rating = (TextView) header.findViewById(R.id.text_view_1);
			stars_text = (TextView) header.findViewById(R.id.text_view_2);
			
			getListView().addHeaderView(header);
		}
	}
	
	protected void setDataListViewHeader() {
		if (mSummary != null) {
			stars_title_text.setText(R.string.pdp_stars_title_site);
			Util.setStars(header, mSummary.ReviewStars);
			stars_ave_rating.setText(String.valueOf(mSummary.AverageRating));
			// The review count fills the placeholder in pdp_stars_base_text.
			stars_text.setText(getResources().getString(R.string.pdp_stars_base_text, mSummary.Count));
		}
	}

	protected abstract void getReviewUrl();
	
	/**
	 * Receives the page number already incremented, with isLoading already set to true.
	 */
	protected abstract void onScroll(int currentPage);
	
	/**
	 * getActivity is null once the fragment is detached; the cast requires the host to be a
	 * BaseActivity.
	 */
	protected void dismissProgress() {
		if(getActivity() != null) {
			((BaseActivity)getActivity()).dismissProgress();
		}
	}

	protected void showProgress() {
		if(getActivity() != null) {
			((BaseActivity)getActivity()).showProgress();
		}
	}
}
