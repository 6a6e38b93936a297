/*
 * Rebuilds a plain LandingPageResponse from a Parcel, reading only TemplateName, and allocates
 * LandingPageResponse arrays of a requested size.
 */
package com.dalrodex.api.dalrodex.response.crosssite;

import android.os.Parcel;
import android.os.Parcelable;

final class LandingPageResponseCreator implements Parcelable.Creator<LandingPageResponse>{

	@Override
	public final LandingPageResponse createFromParcel(Parcel in) {
		return new LandingPageResponse(in);
	}

	@Override
	public final LandingPageResponse[] newArray(int size) {
		return new LandingPageResponse[size];
	}
	
}
