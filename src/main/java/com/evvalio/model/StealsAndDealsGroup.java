/*
 * Plain data holder for a promotions page: its title, description, hero images per device size and
 * a list of offer groups.
 */
package com.evvalio.model;

import java.util.ArrayList;

public class StealsAndDealsGroup {
	public String PageTitle;
	public String MetaDescription;
	public String MobileHeroImageUrl;
	public String TabletHeroImageUrl;
	public ArrayList<PromoOfferGroupItem> PromoOfferGroups;

	public static class PromoOfferGroupItem {
		public String GroupName;
		public int DisplayOrder;
		public String GroupImageUrl;
		public String GroupImageAlt;
	}
}
