/*
 * Landing page response carrying a page title, a meta description and two HTML content strings.
 */
package com.dalrodex.api.dalrodex.response.crosssite;

public class EmptyTemplate extends LandingPageResponse {

	public String MetaDescription;
	public String PageTitle;
	public String ContentHtml;
	
	public String MContentHtml;
}
