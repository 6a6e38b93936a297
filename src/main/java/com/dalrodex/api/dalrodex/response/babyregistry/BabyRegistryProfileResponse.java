/*
 * Holds a customer's baby registry profile and passes it between Android components as a Parcel.
 * writeToParcel and the Parcel constructor handle the same fields in the same order, and CREATOR
 * gives the platform access to that constructor.
 */
package com.dalrodex.api.dalrodex.response.babyregistry;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvalio.model.CustomerAddress;

public class BabyRegistryProfileResponse implements Parcelable {
    public CustomerAddress Address;

    public String DueDate;

    public int Boys;
    public int Girls;

    public String Link;

    public boolean BabyRegistryVisibility;

    public boolean HideFromSearchEngines;

    public boolean ThebumpEmailOptIn;

    public boolean AvailableForRegistry;

    public boolean HasModifiedExpectedDate;

    public boolean IsMultiples;

    public BabyRegistryProfileResponse() {}

    /**
     * Reads must follow the exact order used in writeToParcel, because a Parcel has no field
     * names. Reordering, adding or removing a field on one side only shifts every later value.
     */
    public BabyRegistryProfileResponse(Parcel source) {
        // Uses this class's loader to find CustomerAddress's creator. A null Address written by
        // writeParcelable reads back as null.
        this.Address = source.readParcelable(getClass().getClassLoader());
        this.DueDate = source.readString();
        this.Boys = source.readInt();
        this.Girls = source.readInt();
        this.Link = source.readString();
        // Each boolean takes one byte. Any non-zero byte reads as true, matching the 1 or 0
        // written below.
        this.BabyRegistryVisibility = (source.readByte() != 0);
        this.HideFromSearchEngines = (source.readByte() != 0);
        this.ThebumpEmailOptIn = (source.readByte() != 0);
        this.AvailableForRegistry = (source.readByte() != 0);
        this.HasModifiedExpectedDate = (source.readByte() != 0);
        this.IsMultiples = (source.readByte() != 0);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.Address, flags);
        dest.writeString(this.DueDate);
        dest.writeInt(this.Boys);
        dest.writeInt(this.Girls);
        dest.writeString(this.Link);
        // Writes 1 for true and 0 for false, in the same order the constructor reads the six
        // flags.
        dest.writeByte((byte)(this.BabyRegistryVisibility ? 1 : 0));
        dest.writeByte((byte)(this.HideFromSearchEngines ? 1 : 0));
        dest.writeByte((byte)(this.ThebumpEmailOptIn ? 1 : 0));
        dest.writeByte((byte)(this.AvailableForRegistry ? 1 : 0));
        dest.writeByte((byte)(this.HasModifiedExpectedDate ? 1 : 0));
        dest.writeByte((byte)(this.IsMultiples ? 1 : 0));
    }

    public static final Parcelable.Creator<BabyRegistryProfileResponse> CREATOR = new Parcelable.Creator<BabyRegistryProfileResponse>() {
        @Override
        public BabyRegistryProfileResponse createFromParcel(Parcel source) {
            return new BabyRegistryProfileResponse(source);
        }

        @Override
        public BabyRegistryProfileResponse[] newArray(int size) {
            return new BabyRegistryProfileResponse[size];
        }
    };
}
