/*
 * Holds one banner's image sources, alt text, link, display order, box type and a flag, and
 * converts it to and from a Parcel. writeToParcel and the Parcel constructor handle the same eight
 * fields in the same order. CREATOR sends reads to BannerCreator.
 */
package com.dalrodex.api.dalrodex.response.crosssite;

import android.os.Parcel;
import android.os.Parcelable;

public class Banner implements Parcelable {
    public String Src;
    public String Alt;
    public String AltText;
    public String Url;
    public int DisplayOrder;
    public String BoxType;
    public boolean IsValidate;
    public String MobileSrc;

    public Banner() {

    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Src);
        dest.writeString(Alt);
        dest.writeString(AltText);
        dest.writeString(Url);
        dest.writeInt(DisplayOrder);
        dest.writeString(BoxType);
        // IsValidate is stored as one byte, 1 or 0; the constructor treats any non-zero byte as
        // true.
        dest.writeByte((byte)(IsValidate ? 1 : 0));
        dest.writeString(MobileSrc);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; changing one side alone misaligns every
     * later field.
     */
    public Banner(Parcel in) {
        Src = in.readString();
        Alt = in.readString();
        AltText = in.readString();
        Url = in.readString();
        DisplayOrder = in.readInt();
        BoxType = in.readString();
        IsValidate = in.readByte() != 0;
        MobileSrc = in.readString();
    }

    public static final Parcelable.Creator<Banner> CREATOR = new BannerCreator();
}
