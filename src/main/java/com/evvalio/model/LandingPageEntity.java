/*
 * Holds a landing page's template name, URL and expiration date, and carries them between Android
 * components as a Parcelable.
 */
package com.evvalio.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LandingPageEntity implements Parcelable {
    public static final Creator<LandingPageEntity> CREATOR = new Creator<LandingPageEntity>() {
        public final LandingPageEntity createFromParcel(Parcel parcel) {
            return new LandingPageEntity(parcel);
        }

        public final LandingPageEntity[] newArray(int size) {
            return new LandingPageEntity[size];
        }
    };
    public String ExpirationDate;
    public String TemplateName;
    public String Url;

    public int describeContents() {
        return 0;
    }

    /**
     * Reads the three strings in the order writeToParcel writes them: template name, URL, then
     * expiration date.
     */
    public LandingPageEntity(Parcel parcel) {
        this.TemplateName = parcel.readString();
        this.Url = parcel.readString();
        this.ExpirationDate = parcel.readString();
    }

    /**
     * Leaves all three fields null.
     */
    public LandingPageEntity() {
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.TemplateName);
        parcel.writeString(this.Url);
        parcel.writeString(this.ExpirationDate);
    }
}
