/*
 * Holds one review's fields and serves them through the ProductReview getters, each returning its
 * matching public field unchanged.
 */
package com.dalrodex.api.dalrodex.response.pdp.reviews;

import com.dalrodex.model.ProductReview;

public class AmazonReview implements ProductReview {

    public float Rate;
    public String Title;
    public String Description;
    public String Author;
    public String Date;

    public float getStarRating() {
        return Rate;
    }

    public String getTitle() {
        return Title;
    }

    public String getDescription() {
        return Description;
    }

    public String getAuthor() {
        return Author;
    }

    public String getSubmitDate() {
        return Date;
    }

    /**
     * No location field exists here, so every caller gets null.
     */
    public String getLocation() {
        return null;
    }

}
