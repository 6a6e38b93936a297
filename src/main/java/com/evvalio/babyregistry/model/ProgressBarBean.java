/*
 * Bundles the quantity totals and purchased ratio that BabyRegistry keeps as its filter census,
 * parcelled as four ints followed by one double.
 */
package com.evvalio.babyregistry.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ProgressBarBean implements Parcelable {

    public int WantQty;
    public int ReceiveQty;
    public int StillNeedsQty;
    public int PurchasedQty;
    public double PurchasedRatio;
    
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(WantQty);
		dest.writeInt(ReceiveQty);
		dest.writeInt(StillNeedsQty);
		dest.writeInt(PurchasedQty);
		dest.writeDouble(PurchasedRatio);
	}
	/**
	 * Reads in writeToParcel's order; PurchasedRatio is the only double.
	 */
	public ProgressBarBean(Parcel in){
		WantQty = in.readInt();
		ReceiveQty = in.readInt();
		StillNeedsQty=in.readInt();
		PurchasedQty=in.readInt();
		PurchasedRatio=in.readDouble();
	}

    public static final Creator<ProgressBarBean> CREATOR = new Creator<ProgressBarBean>() {
        @Override
		public final ProgressBarBean createFromParcel(Parcel in) {
            return new ProgressBarBean(in);
        }

        @Override
		public final ProgressBarBean[] newArray(int size) {
            return new ProgressBarBean[size];
        }
    };
    /**
     * Leaves every count and the ratio at zero.
     */
    public ProgressBarBean(){
    	
    }
}
