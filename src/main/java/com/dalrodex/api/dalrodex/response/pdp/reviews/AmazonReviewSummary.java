/*
 * Plain holder for a float Rating, five int fields Star1 through Star5 and a Count, with no
 * behavior.
 */
package com.dalrodex.api.dalrodex.response.pdp.reviews;

public class AmazonReviewSummary {

    public float Rating;
    public int Star1;
    public int Star2;
    public int Star3;
    public int Star4;
    public int Star5;
    public int Count;
}
