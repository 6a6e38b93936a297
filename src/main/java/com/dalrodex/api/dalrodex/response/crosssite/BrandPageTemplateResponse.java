/*
 * Landing page response that adds a brand name, brand attribute items and a BrandPageTemplate.
 */
package com.dalrodex.api.dalrodex.response.crosssite;

import com.evvalio.crosssite.model.BrandAttributeItem;

import java.util.ArrayList;

public class BrandPageTemplateResponse extends LandingPageResponse {
	public BrandPageTemplate BrandPageTemplate;
	public String BrandName;
	public ArrayList<BrandAttributeItem> BrandAttributeItems;
}
