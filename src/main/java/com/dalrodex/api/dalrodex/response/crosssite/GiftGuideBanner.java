/*
 * Banner subtype that adds a link text and a ColorRadio string to the inherited banner fields.
 */
package com.dalrodex.api.dalrodex.response.crosssite;

public class GiftGuideBanner extends Banner {
    public String LinkText;
    public String ColorRadio;
}
