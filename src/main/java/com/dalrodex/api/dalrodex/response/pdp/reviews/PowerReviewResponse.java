/*
 * Wraps a single PowerReview that Gson reads from the JSON key "r".
 */
package com.dalrodex.api.dalrodex.response.pdp.reviews;

import com.google.gson.annotations.SerializedName;

public class PowerReviewResponse {

    @SerializedName("r")
    public PowerReview Review;
}
