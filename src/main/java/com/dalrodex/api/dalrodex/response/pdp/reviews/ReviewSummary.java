/*
 * Carries a review summary between Android components through a Parcel. The Parcel constructor
 * must read the fields in exactly the order writeToParcel writes them: Name, Count, AverageRating,
 * ReviewStars.
 */
package com.dalrodex.api.dalrodex.response.pdp.reviews;

import android.os.Parcel;
import android.os.Parcelable;

public class ReviewSummary implements Parcelable {
    public float AverageRating;
    public float ReviewStars;
    public String Name;
    public int Count;

    /**
     * Leaves every field at its default (null, 0 or 0f) for callers that fill the fields
     * themselves.
     */
    public ReviewSummary() {}

    ReviewSummary(Parcel in) {
        Name = in.readString();
        Count = in.readInt();
        AverageRating = in.readFloat();
        ReviewStars = in.readFloat();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeInt(Count);
        dest.writeFloat(AverageRating);
        dest.writeFloat(ReviewStars);
    }

    /**
     * Android looks up this static CREATOR by name to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<ReviewSummary> CREATOR =
            new Parcelable.Creator<ReviewSummary>() {
                public ReviewSummary createFromParcel(Parcel in) {
                    return new ReviewSummary(in);
                }

                public ReviewSummary[] newArray(int size) {
                    return new ReviewSummary[size];
                }
            };
}
