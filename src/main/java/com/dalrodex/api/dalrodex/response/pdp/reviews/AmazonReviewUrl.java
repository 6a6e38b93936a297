/*
 * Carries a single Url string and has no behavior.
 */
package com.dalrodex.api.dalrodex.response.pdp.reviews;

public class AmazonReviewUrl {

    public String Url;
}
