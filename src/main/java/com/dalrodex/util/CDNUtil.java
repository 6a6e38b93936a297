/*
 * Adds a screen-density modifier to an asset URL just before its file extension. Low and medium
 * densities get the 1x modifier, xxhigh gets 3x and xxxhigh gets 4x. Every other density,
 * including high and xhigh, gets 2x.
 */
package com.dalrodex.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.dalrodex.R;

public class CDNUtil {

    public static String fullyQualifiedAssetURL(Context context, String strURL) {
        DisplayMetrics dp = context.getResources().getDisplayMetrics();
        StringBuilder url = new StringBuilder(strURL);
        // the density modifier goes right before the file extension
        int split = url.lastIndexOf(".");
        switch (dp.densityDpi) {
        case DisplayMetrics.DENSITY_LOW:
        case DisplayMetrics.DENSITY_MEDIUM:
            url.insert(split, context.getString(R.string.modifier_1x));
            break;
        case DisplayMetrics.DENSITY_XXHIGH:
            url.insert(split, context.getString(R.string.modifier_3x));
            break;
        case DisplayMetrics.DENSITY_XXXHIGH:
            url.insert(split, context.getString(R.string.modifier_4x));
            break;
        default:
            url.insert(split, context.getString(R.string.modifier_2x));
            break;
        }

        return url.toString();
    }
}
