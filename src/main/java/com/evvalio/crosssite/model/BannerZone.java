/*
 * Banner image, link, size and alt text, each an initially empty string.
 */
package com.evvalio.crosssite.model;

public class BannerZone {

    public String FileSrc = "";
    public String LinkUrl = "";
    public String Height = "";
    public String Width = "";
    public String AltText = "";

}
