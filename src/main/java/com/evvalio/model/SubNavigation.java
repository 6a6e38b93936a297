/*
 * Describes one sub-navigation entry with names, a count, a logo, links and three nested
 * Parcelable values, and can be parcelled. getName prefers Name and falls back to Text, so either
 * field can supply the label.
 */
package com.evvalio.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvalio.crosssite.model.CategoryBoxType;
import com.evvalio.model.holiday.SourceUrl;

public class SubNavigation implements Parcelable {
	public String Id;
	public String Name;
	public int ProductCount;
	public String SubNavLogo;
	public CasaType CasaType;

	public String Text;
	public String Url;

	public CategoryBoxType CategoryBoxType;
	public String SubNavUrl;
	public SourceUrl SourceUrl;

	public SubNavigation() {}

	public String getName() {
		// Returns null only when both fields are null; an empty Name still wins over Text.
		return Name != null ? Name : Text;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public SubNavigation(Parcel in) {
		Id = in.readString();
		Name = in.readString();
		ProductCount = in.readInt();
		SubNavLogo = in.readString();
		// readParcelable returns null when null was written, so any nested value may be absent;
		// the class loader lets the nested types be found.
		CasaType = in.readParcelable(getClass().getClassLoader());
		Text = in.readString();
		Url = in.readString();
		CategoryBoxType = in.readParcelable(getClass().getClassLoader());
		SubNavUrl = in.readString();
		SourceUrl = in.readParcelable(getClass().getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(Id);
		dest.writeString(Name);
		dest.writeInt(ProductCount);
		dest.writeString(SubNavLogo);
		// writeParcelable also records the class name, which readParcelable uses to pick the
		// matching creator.
		dest.writeParcelable(CasaType, flags);
		dest.writeString(Text);
		dest.writeString(Url);
		dest.writeParcelable(CategoryBoxType, flags);
		dest.writeString(SubNavUrl);
		dest.writeParcelable(SourceUrl, flags);
	}

	public static final Parcelable.Creator<SubNavigation> CREATOR = new Parcelable.Creator<SubNavigation>() {

		@Override
		public SubNavigation[] newArray(int size) {
			return new SubNavigation[size];
		}

		@Override
		public SubNavigation createFromParcel(Parcel source) {
			return new SubNavigation(source);
		}
	};

}
