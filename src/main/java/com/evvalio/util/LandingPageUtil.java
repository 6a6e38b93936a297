/*
 * Builds HTML strings for banner pages. A caller places one or more anchor-and-image fragments
 * from getBannerHtml or getSubThemeBanner between bannerBodyStart and bannerBodyEnd.
 */
package com.evvalio.util;

public class LandingPageUtil {

	public static final String schemehead = ":/";
	private final static String htmlhead = "<meta name=\"viewport\" content=\"target-densitydpi=device-dpi, width=device-width,initial-scale=1.0, user-scalable=yes\">";
	public final static String bannerBodyStart = htmlhead +
	        "<head><style>" +
            "body {margin:0;overflow-x: hidden;overflow-y: hidden} " +
            ".brandBanners {width:760px;text-align:center;margin:0px 0px 0px 0px;overflow-x: hidden;" +
            "overflow-y: hidden} .left{float:left;}" +
            ".brandDescription p {font-size: 18px;font-family: 'Open Sans';}" +
            "</style></head>" +
            "<body><div id=\"center\" class=\"center\"><div class=\"brandBanners\">";
	public final static String bannerBodyEnd = "</div></div></body>";

	public static String getBannerHtml(String link, String bannerURL) {
	    // link must be non-null, since equals is called on it; an empty link becomes "javascript:"
	    // so the anchor still has an href but opens no page.
	    if (link.equals("")) {
	        link = "javascript:";
	    }
		// The onError handler zeroes the image size, so a banner whose image fails to load takes
		// up no space.
		return "<a href=\"" + link
				+ "\"><img " + "style=\"\"" +" src=\""
				+ bannerURL + "\" alt=\"\" " + "onError=\"this.width=0,this.height=0\"" + "> </a>";
	}

    /**
     * Same fragment as getBannerHtml, but wrapped in a div of class left, which the stylesheet
     * floats so these banners line up side by side.
     */
    public static String getSubThemeBanner(String link, String bannerURL) {
        if (link.equals("")) {
            link = "javascript:";
        }
        return "<div class=\"left\"><a href=\"" + link + "\">"
                + "<img " + "style=\"\"" + " src=\"" + bannerURL + "\" alt=\"\" "
                + "onError=\"this.width=0,this.height=0\"></a></div>";
    }
}
