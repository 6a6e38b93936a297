/*
 * Wraps a list of YoyoAgeItem entries, each holding Age, Url and ImgUrl strings, and moves the
 * list through a Parcel. The outer response writes the list as a typed list and reads it back into
 * the list made by its no-arg constructor. Each item is rebuilt by YoyoAgeItemCreator and writes
 * and reads its three strings in the same order.
 */
package com.dalrodex.api.dalrodex.response.crosssite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class YoyoAgeResponse implements Parcelable {
    public List<YoyoAgeItem> YoyoAgeList;

    public YoyoAgeResponse() {
        YoyoAgeList = new ArrayList<>();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(YoyoAgeList);
    }

    public YoyoAgeResponse(Parcel in) {
        // this() supplies the list that readTypedList fills.
        this();
        in.readTypedList(YoyoAgeList, YoyoAgeItem.CREATOR);
    }

    public static final Parcelable.Creator<YoyoAgeResponse> CREATOR = new YoyoAgeResponseCreator();

    /**
     * Declares only a Parcel constructor, so an item can only be created from a Parcel.
     */
    public static class YoyoAgeItem implements Parcelable {
    	public String Age;
        public String Url;
        public String ImgUrl;

        public int describeContents() {
            return 0;
        }

        /**
         * Age, Url, ImgUrl is the order the Parcel constructor reads back.
         */
        public void writeToParcel(Parcel dest, int flags) {
        	dest.writeString(Age);
            dest.writeString(Url);
            dest.writeString(ImgUrl);

        }

        public YoyoAgeItem(Parcel in) {
        	Age = in.readString();
            Url = in.readString();
            ImgUrl = in.readString();
        }

        public static final Creator<YoyoAgeItem> CREATOR = new YoyoAgeItemCreator();
    }
}
