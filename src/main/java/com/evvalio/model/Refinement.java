package com.evvalio.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One filter of a search result: its name and the values it can take.
 */
public class Refinement implements Parcelable {
    public String Name;
    public ArrayList<RefinementValue> RefinementValues = new ArrayList<RefinementValue>();

    public Refinement() {
    }

    /**
     * Reads Name, then the values into the list the initializer created, as writeToParcel writes
     * them.
     */
    public Refinement(Parcel in) {
        Name = in.readString();
        in.readTypedList(RefinementValues, RefinementValue.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeTypedList(RefinementValues);
    }

    public static final Creator<Refinement> CREATOR = new Creator<Refinement>() {
        @Override
        public Refinement createFromParcel(Parcel in) {
            return new Refinement(in);
        }

        @Override
        public Refinement[] newArray(int size) {
            return new Refinement[size];
        }
    };
}
