/*
 * Builds a tabbed review screen for one product. onCreate reads the product id and review
 * summaries from the intent. Each summary whose Name equals one of the two constants and whose
 * Count is positive becomes a tab carrying the product id, site index and summary, in the order
 * the summaries arrive. The tabs go to a SlidingTabsColorsFragment that is added to main_layout
 * only on first creation.
 */
package com.evvalio.activity.pdp;

import android.os.Bundle;

import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.api.dalrodex.response.pdp.reviews.ReviewSummary;
import com.dalrodex.fragment.SlidingTabsColorsFragment;
import com.dalrodex.fragment.SlidingTabsColorsFragment.PagerItem;
import com.dalrodex.fragment.product.reviews.AmazonReviewFragment.AmazonReviewTab;
import com.dalrodex.fragment.product.reviews.PowerReviewFragment.PowerReviewTab;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;

import java.util.ArrayList;

/**
 * Displays product review data.
 */
public class ProductReviewActivity extends SearchEnabledActivity {

    /**
     * Matched case-sensitively against ReviewSummary.Name; summaries with any other name, or a
     * Count of 0, produce no tab.
     */
    protected static final String POWER_REVIEWS = "PowerReview";
    protected static final String AMAZON_REVIEWS = "AmazonReview";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get data from intent
        int productId = getIntent().getIntExtra("PRODUCT_ID_EXTRA", -1);
        // The loop dereferences this list without a check, so callers must always supply it; the
        // product id defaults to -1 when it is missing.
        ArrayList<ReviewSummary> summaryList = getIntent().getParcelableArrayListExtra("ARGS_EXTRA");

        // create tabs
        ArrayList<PagerItem> tabs = new ArrayList<PagerItem>();
        for (ReviewSummary summary : summaryList) {
            if (summary.Name.equals(AMAZON_REVIEWS) && summary.Count > 0) {
                tabs.add(new AmazonReviewTab(
                        this.getString(R.string.review_tab_title, this.getString(R.string.amazon_com)),
                        getResources().getColor(R.color.primary),
                        getResources().getColor(R.color.primary_dark),
                        productId,
                        currentSiteIndex,
                        summary));
            } else if (summary.Name.equals(POWER_REVIEWS) && summary.Count > 0) {
                // The tab title uses the current site's name, while the other tab's title uses a
                // fixed string.
                tabs.add(new PowerReviewTab(
                        this.getString(R.string.review_tab_title, SiteUtil.getSiteComNameBySiteIndex(currentSiteIndex)),
                        getResources().getColor(R.color.primary),
                        getResources().getColor(R.color.primary_dark),
                        productId,
                        currentSiteIndex,
                        summary));
            }
        }

        SlidingTabsColorsFragment mFragment = SlidingTabsColorsFragment.newInstance(tabs);

        // After recreation the fragment manager restores the fragment that was already added, so
        // adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_layout, mFragment)
                    .commit();
        }
    }

    @Override
    protected void onStart(){
        super.onStart();
        AppTracker.trackScreen(R.string.screen_name_product_reviews);
    }
}
