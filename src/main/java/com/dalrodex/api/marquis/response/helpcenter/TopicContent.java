/*
 * Holds one help topic's link, title and body text. Gson fills it from JSON, and it is parcelable
 * so it can be written inside a Topic's parcel.
 */
package com.dalrodex.api.marquis.response.helpcenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TopicContent implements Parcelable {
    @SerializedName("href") public String Href;
    @SerializedName("title") public String Title;
    @SerializedName("content") public String Content;

    
    public static final Creator<TopicContent> CREATOR = new Creator<TopicContent>() {
        public final TopicContent createFromParcel(Parcel source) {
            return new TopicContent(source);
        }

        public final TopicContent[] newArray(int size) {
            return new TopicContent[size];
        }
    };

    public TopicContent() {

    }

    /**
     * Reads the three strings in the order writeToParcel writes them; changing either order
     * without the other swaps the fields' contents.
     */
    TopicContent(Parcel in) {
        Href = in.readString();
        Title = in.readString();
        Content = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Href);
        dest.writeString(Title);
        dest.writeString(Content);
    }

}
