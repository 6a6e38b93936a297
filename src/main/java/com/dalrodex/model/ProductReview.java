/*
 * Read-only view of one review: title, text, author, location, date and star rating.
 */
package com.dalrodex.model;

public interface ProductReview {

    String getTitle();

    String getDescription();

    String getLocation();

    String getAuthor();

    String getSubmitDate();

    float getStarRating();

}
