/*
 * Holds the view references of one review row so recycled rows skip the lookups.
 */
package com.evvalio.adapter.pdp;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * PDPReview listview item reference
 */
final class PDPReviewViewHolder {

	LinearLayout starLayout;
    TextView titleText;
    TextView descriptionText;
    TextView authorText;
    TextView dateText;
	
}
