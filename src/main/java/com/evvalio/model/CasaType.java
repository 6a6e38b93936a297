/*
 * Groups a list of banners with a list of CasaTypeItem entries and parcels both as typed lists,
 * Banners first and CasaTypeItems second.
 */
package com.evvalio.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CasaType implements Parcelable {

    public CasaType() {

    }

    public ArrayList<Banner> Banners = new ArrayList<Banner>();
    public ArrayList<CasaTypeItem> CasaTypeItems = new ArrayList<CasaTypeItem>();

    public CasaType(Parcel in) {
        // Reads in the write order, appending into the initialized lists with each element type's
        // CREATOR; swapping the two reads would decode each list with the wrong creator.
        in.readTypedList(this.Banners, Banner.CREATOR);
        in.readTypedList(this.CasaTypeItems, CasaTypeItem.CREATOR);
    }

    public static final Creator<CasaType> CREATOR = new Creator<CasaType>() {
        @Override
        public CasaType createFromParcel(Parcel in) {
            return new CasaType(in);
        }

        @Override
        public CasaType[] newArray(int size) {
            return new CasaType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(Banners);
        dest.writeTypedList(CasaTypeItems);
    }
}
