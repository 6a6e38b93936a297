/*
 * Holds one registry's summary counts, its categories, products, sort labels and filter census,
 * and lets Android pass it between components as a Parcelable. The Parcel constructor reads fields
 * in exactly the order writeToParcel writes them, and that order differs from the declaration
 * order: Link comes after the lists. Any new field must therefore be added at the same position in
 * both methods, or every later read is misaligned.
 */
package com.evvalio.babyregistry.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BabyRegistry implements Parcelable{

	public int BabyRegistrantId;
	public boolean HasRegistryListItem;
    public String Link ;
	public int RegistryTotalQty ;
	public int StillNeedTotalQty ;
	public int ReceivedTotalQty ;
	public int ShipLaterTotalQty ;
    public int RegistryTotalCount ;
    public int StillNeedItemCount ;
    public int ReceivedTotalCount ;
    public int ShipLaterItemCount ;
	/**
	 * The lists start empty so that readTypedList and readStringList have a target to fill.
	 */
	public ArrayList<RegistryCategory>  RegistryCategoryList = new ArrayList<RegistryCategory>();
	public ArrayList<BabyRegistryProduct> BabyRegistryList = new ArrayList<BabyRegistryProduct>();
	public ArrayList<String> SortItems = new ArrayList<String>();
	public ProgressBarBean CensusForFilter ;
	public BabyRegistry(){

	}

	public BabyRegistry(Parcel in){
		BabyRegistrantId = in.readInt();
		// Booleans travel as one byte, 1 for true and 0 for false.
		HasRegistryListItem = in.readByte() != 0;
		RegistryTotalQty = in.readInt();
		StillNeedTotalQty = in.readInt();
		ReceivedTotalQty = in.readInt();
		ShipLaterTotalQty = in.readInt();
		RegistryTotalCount = in.readInt();
		StillNeedItemCount = in.readInt();
		ReceivedTotalCount  = in.readInt();
		ShipLaterItemCount = in.readInt();
		in.readTypedList(RegistryCategoryList,RegistryCategory.CREATOR);
		in.readTypedList(BabyRegistryList,BabyRegistryProduct.CREATOR);
        in.readStringList(SortItems);
        Link = in.readString();
		// CensusForFilter may be null, because writeParcelable records a null and readParcelable
		// then returns null.
		CensusForFilter = in.readParcelable(getClass().getClassLoader());
	}

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(BabyRegistrantId);
        dest.writeByte((byte) (HasRegistryListItem ? 1 : 0));
		dest.writeInt(RegistryTotalQty);
		dest.writeInt(StillNeedTotalQty);
		dest.writeInt(ReceivedTotalQty);
		dest.writeInt(ShipLaterTotalQty);
        dest.writeInt(RegistryTotalCount);
        dest.writeInt(StillNeedItemCount);
        dest.writeInt(ReceivedTotalCount);
        dest.writeInt(ShipLaterItemCount);
        dest.writeTypedList(RegistryCategoryList);
        dest.writeTypedList(BabyRegistryList);
        dest.writeStringList(SortItems);
        dest.writeString(Link);
		dest.writeParcelable(CensusForFilter, flags);
    }

    /**
     * Rebuilds instances for Parcel reads, and sizes arrays for typed-array reads.
     */
    public static final Creator<BabyRegistry> CREATOR = new Creator<BabyRegistry>() {
        @Override
        public final BabyRegistry createFromParcel(Parcel in) {
            return new BabyRegistry(in);
        }

        @Override
        public final BabyRegistry[] newArray(int size) {
            return new BabyRegistry[size];
        }
    };
}
