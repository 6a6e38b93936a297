/*
 * A help center topic node that Gson reads from JSON and that can travel between Android
 * components as a Parcelable. Topics holds child topics of the same type, so a whole tree is
 * written and read recursively. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, or every later value shifts.
 */
package com.dalrodex.api.marquis.response.helpcenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Topic implements Parcelable {

    public static final String TOPIC_TYPE_CATEGORY = "Category";
    public static final String TOPIC_TYPE_SECTION = "Section";
    public static final String TOPIC_TYPE_TOPIC = "Topic";

    public static final int RUSH_SHIPPING_ID = 32;
    public static final int RUSH_SHIPPING_TOPIC_ID = 219;
    
    @SerializedName("id") public int Id;
    @SerializedName("name") public String Name;
    @SerializedName("preference") public int Preference;
    @SerializedName("topicContent") public TopicContent TopicContent;
    @SerializedName("topicType") public String TopicType;
    /**
     * Starts as an empty list, so a JSON object without "topics" still yields a usable list, and
     * the Parcel constructor has a list to read into.
     */
    @SerializedName("topics") public ArrayList<Topic> Topics = new ArrayList<Topic>();
    
    /**
     * A wrapper for a response whose top level is a "topics" array.
     */
    public static class TopicListResponse {
        @SerializedName("topics") public ArrayList<Topic> Topics;
    }
    

    public static final Creator<Topic> CREATOR = new Creator<Topic>() {
        public final Topic createFromParcel(Parcel source) {
            return new Topic(source);
        }

        public final Topic[] newArray(int size) {
            return new Topic[size];
        }
    };

    public Topic() {

    }

    Topic(Parcel in) {
        this();
        Id = in.readInt();
        Name = in.readString();
        Preference = in.readInt();
        // TopicContent sits in this package and is loaded with this class's loader. A null
        // TopicContent written by writeParcelable reads back as null.
        TopicContent = in.readParcelable(getClass().getClassLoader());
        TopicType = in.readString();

        // Reads the children written by writeTypedList into the existing list, rebuilding each
        // child through CREATOR, which recurses down the tree.
        in.readTypedList(Topics, CREATOR);
    }

    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(Name);
        dest.writeInt(Preference);
        dest.writeParcelable(TopicContent, flags);
        dest.writeString(TopicType);
        dest.writeTypedList(Topics);
    }
    
    @Override
    public String toString() {
        return Name;
    }
}
