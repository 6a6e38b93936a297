/*
 * Plain data holder for a group's meta description, name and list of promo offers; it is not
 * Parcelable, and isOpened is a mutable flag kept beside the offer data.
 */
package com.evvalio.model;

import java.util.ArrayList;

public class StealsAndDealsDetail {
	public String MetaDescription;
	public String GroupName;
	public ArrayList<PromoOfferItem> PromoOfferItems;

	public static class PromoOfferItem {
		public String OfferTitle1;
		public String OfferTitle2;
		public String ImageUrl;
		public String OfferDescription;
		public String OfferDetails;
		public String PromoCode;
		public int DisplayOrder;
		public String OfferLinkUrl;

		public boolean isOpened;
	}
}
