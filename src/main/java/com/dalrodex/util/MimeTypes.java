/*
 * Holds the HTML MIME type string as a shared constant.
 */
package com.dalrodex.util;

public class MimeTypes {
    public static final String HTML = "text/html";
}
