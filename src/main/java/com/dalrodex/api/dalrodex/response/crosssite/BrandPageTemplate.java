/*
 * Plain data holder for a brand page, with its banner zones and a description and no parcel code.
 */
package com.dalrodex.api.dalrodex.response.crosssite;

import com.evvalio.crosssite.model.BannerZone;

import java.util.ArrayList;

public class BrandPageTemplate {
	public ArrayList<BannerZone> BannerZones;
	public String Description;
}
