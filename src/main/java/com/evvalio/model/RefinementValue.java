package com.evvalio.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * One value of a filter. Name is the filter it belongs to, so a list of values can be sent as
 * "&filter.<Name>=<Value>" groups. Count is the number of products with this value.
 */
public class RefinementValue implements Parcelable {
    public String Name;
    public String Value;
    public String Count;
    public boolean isSelected;

    public RefinementValue() {
    }

    public RefinementValue(String name, String value) {
        this.Name = name;
        this.Value = value;
    }

    /**
     * Reads Name, Value, Count and the selected byte, in writeToParcel's order.
     */
    public RefinementValue(Parcel in) {
        Name = in.readString();
        Value = in.readString();
        Count = in.readString();
        isSelected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeString(Value);
        dest.writeString(Count);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    public static final Creator<RefinementValue> CREATOR = new Creator<RefinementValue>() {
        @Override
        public RefinementValue createFromParcel(Parcel in) {
            return new RefinementValue(in);
        }

        @Override
        public RefinementValue[] newArray(int size) {
            return new RefinementValue[size];
        }
    };

    /**
     * Two values are the same filter choice when filter name and value match, whatever their
     * counts, so a chosen value is not added twice.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RefinementValue)) {
            return false;
        }
        RefinementValue other = (RefinementValue) o;
        return TextUtils.equals(Name, other.Name) && TextUtils.equals(Value, other.Value);
    }

    @Override
    public int hashCode() {
        return (Name == null ? 0 : Name.hashCode()) * 31 + (Value == null ? 0 : Value.hashCode());
    }
}
