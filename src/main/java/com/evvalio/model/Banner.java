/*
 * Holds the text, image and link fields of one banner as plain strings and lets them travel in a
 * Parcel. Every field is a String that may be null, written and read one by one through Parcel
 * string calls, so the one shared rule is that the writer and the Parcel constructor keep the same
 * sequence. getAltText picks between two alternative-text fields.
 */
package com.evvalio.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class Banner implements Parcelable {

    public String TargetString;
    public String FreeText;

    public String BannerName;
    public String Title;
    public String ImgUrl;
    public String AltText;
    public String LinkUrl;
    public String PageName;
    public String Segment;
    public String Url;
    public String Alt;
    public String DisplayOrder;
    public String IsValidate;
    public String LinkText;
    public String ColorRadio;
    public String Text;
    public String BoxType;

    public String Src;
    public String MobileSrc;

    public Banner() {

    }

    /**
     * Alt wins unless it is null or empty, in which case AltText is returned as is, even if that
     * is null too.
     */
    public String getAltText() {
        if (TextUtils.isEmpty(Alt)) {
            return AltText;
        }
        return Alt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is not the declaration order: Src follows Url and MobileSrc follows
        // IsValidate. The Parcel constructor mirrors this exact sequence, so any added field must
        // go in the same slot in both places or every later field would read the wrong value.
        dest.writeString(this.TargetString);
        dest.writeString(this.FreeText);
        dest.writeString(this.BannerName);
        dest.writeString(this.Title);
        dest.writeString(this.ImgUrl);
        dest.writeString(this.AltText);
        dest.writeString(this.LinkUrl);
        dest.writeString(this.PageName);
        dest.writeString(this.Segment);
        dest.writeString(this.Url);
        dest.writeString(this.Src);
        dest.writeString(this.Alt);
        dest.writeString(this.DisplayOrder);
        dest.writeString(this.IsValidate);
        dest.writeString(this.MobileSrc);
        dest.writeString(this.LinkText);
        dest.writeString(this.ColorRadio);
        dest.writeString(this.Text);
        dest.writeString(this.BoxType);
    }

    public Banner(Parcel in) {
        this.TargetString = in.readString();
        this.FreeText = in.readString();
        this.BannerName = in.readString();
        this.Title = in.readString();
        this.ImgUrl = in.readString();
        this.AltText = in.readString();
        this.LinkUrl = in.readString();
        this.PageName = in.readString();
        this.Segment = in.readString();
        this.Url = in.readString();
        this.Src = in.readString();
        this.Alt = in.readString();
        this.DisplayOrder = in.readString();
        this.IsValidate = in.readString();
        this.MobileSrc = in.readString();
        this.LinkText = in.readString();
        this.ColorRadio = in.readString();
        this.Text = in.readString();
        this.BoxType = in.readString();
    }

    public static final Parcelable.Creator<Banner> CREATOR = new Parcelable.Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel source) {
            return new Banner(source);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };
}
