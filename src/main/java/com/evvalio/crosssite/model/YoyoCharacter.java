/*
 * Same shape as the brand variant but keyed by a character code: extends YoyoNavModel, parcels
 * CharacterCode with the inherited FirstLetter and Url, and reports the character code through
 * getCode.
 */
package com.evvalio.crosssite.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrodex.api.dalrodex.model.YoyoNavModel;

public class YoyoCharacter extends YoyoNavModel implements Parcelable {
    public String CharacterCode;

    public YoyoCharacter() {
    }

    public YoyoCharacter(Parcel in) {
        // Reads CharacterCode, FirstLetter, Url in the order writeToParcel writes them;
        // FirstLetter and Url are fields of the superclass.
        CharacterCode = in.readString();
        FirstLetter = in.readString();
        Url = in.readString();
    }

    public static final Creator<YoyoCharacter> CREATOR = new Creator<YoyoCharacter>() {
        @Override
        public YoyoCharacter createFromParcel(Parcel in) {
            return new YoyoCharacter(in);
        }

        @Override
        public YoyoCharacter[] newArray(int size) {
            return new YoyoCharacter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CharacterCode);
        dest.writeString(FirstLetter);
        dest.writeString(Url);
    }

    @Override
    public String getCode() {
        // Returns CharacterCode, which may be null.
        return CharacterCode;
    }
}
