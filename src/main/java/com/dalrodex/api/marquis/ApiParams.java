/*
 * Parameter names, plus the Android platform value, for marquis API requests.
 */
package com.dalrodex.api.marquis;

public class ApiParams {
    public static final String PLATFORM = "platform";
    public static final String PLATFORM_ANDROID = "android";

    public static final String SITE = "site";
}
