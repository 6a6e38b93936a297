/*
 * Parcelable container for a rush shipping quote: a title, a list of weight fee tiers, a list of
 * items, and the total weight and fee. Both lists are written with writeTypedList and read back
 * with readTypedList through each element type's CREATOR, so each element goes through its own
 * writeToParcel and Parcel constructor.
 */
package com.dalrodex.api.response.cart;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RushShippingResponse implements Parcelable{

    public String Title;
    public ArrayList<RushShippingWeightFee> RushShippingWeightFees;
    public ArrayList<RushShippingItem> RushShippingItems;
    public float TotalWeight;
    public float TotalShippingFee;

    public RushShippingResponse(Parcel in){
        Title = in.readString();
        // readTypedList fills a list passed in, so the list has to exist before the call.
        RushShippingWeightFees = new ArrayList<RushShippingWeightFee>();
        // This read must come before the item list, as in writeToParcel, or the tier bytes would
        // be parsed as items.
        in.readTypedList(RushShippingWeightFees,RushShippingWeightFee.CREATOR);
        RushShippingItems = new ArrayList<RushShippingItem>();
        in.readTypedList(RushShippingItems,RushShippingItem.CREATOR);
        TotalWeight = in.readFloat();
        TotalShippingFee = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Title);
        // Writes the list's size followed by each element's own writeToParcel output, which the
        // two readTypedList calls in the constructor depend on.
        dest.writeTypedList(RushShippingWeightFees);
        dest.writeTypedList(RushShippingItems);
        dest.writeFloat(TotalWeight);
        dest.writeFloat(TotalShippingFee);
    }
    /**
     * Android finds this static CREATOR by name when unparcelling a response.
     */
    public static final Creator<RushShippingResponse> CREATOR = new Creator<RushShippingResponse>() {
        @Override
        public RushShippingResponse createFromParcel(Parcel source) {
            return new RushShippingResponse(source);
        }

        @Override
        public RushShippingResponse[] newArray(int size) {
            return new RushShippingResponse[size];
        }
    };
}
