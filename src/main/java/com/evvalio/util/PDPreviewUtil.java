package com.evvalio.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.api.dalrodex.response.pdp.reviews.AmazonReviewSummary;
import com.dalrodex.api.dalrodex.response.pdp.reviews.ReviewSummary;

import java.util.ArrayList;

/**
 * Review helpers for a product page. One sums the counts of a list of review summaries. The other
 * fills a layout's rating container with one inflated row per star level, taken from the given
 * review summary.
 */
public class PDPreviewUtil {

    public static int getTotalReviewCount(ArrayList<ReviewSummary> reviewSummaryList){
        int totalCount = 0;
        // A null list yields 0; otherwise each entry's Count is added, so the entries themselves
        // must be non-null.
        if(reviewSummaryList!=null){
            for (ReviewSummary rs : reviewSummaryList
                 ) {
                totalCount+=rs.Count;
            }
        }

        return totalCount;
    }

    public static void addRatingBar(Context context, View ReviewListLayout,
                                    AmazonReviewSummary ars) {
        // Only the layout is null-checked; once it is present, ars must be non-null too.
        if (ReviewListLayout != null) {
            LinearLayout rLy = (LinearLayout) ReviewListLayout
                    .findViewById(R.id.rating_layout);
            int[] rv = {ars.Star1, ars.Star2, ars.Star3, ars.Star4,
                    ars.Star5};

            // Walks the star counts from index 4 down to 0, so the 5-star row is added first and
            // the 1-star row last.
            for (int i = rv.length - 1; i >= 0; i--) {
                View rateItem = LayoutInflater
                        .from(context)
                        .inflate(
                                com.dalrodex.R.layout.pdp_review_rating_item_layout,
                                rLy, false);
                TextView starsName = (TextView) rateItem
                        .findViewById(com.dalrodex.R.id.stars_rate_name);
                ProgressBar rateBar = (ProgressBar) rateItem
                        .findViewById(com.dalrodex.R.id.start_rate_value);
                TextView rateCount = (TextView) rateItem
                        .findViewById(com.dalrodex.R.id.stars_rate_count);
                starsName.setText((i + 1) + " star ");
                // Share of all reviews at this star level as a percentage, truncated to int: 30
                // five-star reviews out of a Count of 120 gives 25.
                rateBar.setProgress((int) (Util.parseDouble(rv[i]
                        + "") / Util.parseDouble(ars.Count + "") * 100));
                rateCount.setText(rv[i] + "");
                rLy.addView(rateItem);
            }

        }
    }
}
