/*
 * Gson reads one review from JSON whose keys are short codes, and the getters adapt it to
 * ProductReview. Each SerializedName annotation ties a field to its key, and nested Entry objects
 * arrive both as a single object and as a list.
 */
package com.dalrodex.api.dalrodex.response.pdp.reviews;

import com.google.gson.annotations.SerializedName;
import com.dalrodex.model.ProductReview;

import java.util.ArrayList;

public class PowerReview implements ProductReview {

    /**
     * Gson matches JSON keys to these SerializedName values, not to field names; a key that
     * matches nothing leaves its field at the default, such as 0 or null.
     */
    @SerializedName("id")
    public int ReviewId;

    @SerializedName("r")
    public int Rating;

    @SerializedName("h")
    public String Heading;

    @SerializedName("p")
    public String ReviewContent;

    @SerializedName("d")
    public String ShortDate;

    @SerializedName("db")
    public String LongDate;

    @SerializedName("n")
    public String UserName;

    @SerializedName("l")
    public String Locale;

    @SerializedName("w")
    public String Location;

    @SerializedName("pi")
    public int ProductId;

    @SerializedName("fc")
    public int favoriteCount;
    @SerializedName("b")
    public Entry entry;
    @SerializedName("g")
    public ArrayList<Entry> entries;
    @SerializedName("o")
    public String objectId;
    @SerializedName("pv")
    public String productVariant;
    @SerializedName("si")
    public int sortIndex;
    @SerializedName("su")
    public String submitted;
    @SerializedName("t")
    public int total;
    @SerializedName("v")
    public int votes;
    @SerializedName("dp")
    public boolean displayed;

    /**
     * The int rating widens to float, so a rating of 4 is returned as 4.0f.
     */
    public float getStarRating() {
        return Rating;
    }

    public String getTitle() {
        return Heading;
    }

    public String getDescription() {
        return ReviewContent;
    }

    public String getAuthor() {
        return UserName;
    }

    /**
     * Returns the short date form; none of the getters here read LongDate.
     */
    public String getSubmitDate() {
        return ShortDate;
    }

    public String getLocation() {
        return Location;
    }

    /**
     * A name, a key and a list of string values, read from the keys n, k and v; it fills both the
     * single "b" field and the "g" list.
     */
    public static class Entry {

        @SerializedName("n")
        public String Name;

        @SerializedName("v")
        public ArrayList<String> Values ;

        @SerializedName("k")
        public String Key;
    }
}
