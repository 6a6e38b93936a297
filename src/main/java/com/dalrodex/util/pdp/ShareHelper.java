package com.dalrodex.util.pdp;

import android.content.Context;
import android.net.Uri;

import com.dalrodex.R;
import com.dalrodex.util.SiteUtil;

public class ShareHelper {

    /**
     * Builds share text with the product link from product id and catalog id
     *
     * @param prodId
     * @param catId
     * @return String
     */
    public static String BuildShareString(Context context, int prodId, int catId) {
        // pdp_share_text needs one entry per package in package_names, in the same order.
        String url_prefix = context.getResources().getStringArray(R.array.pdp_share_text)[SiteUtil.getApplicationSiteIndex()];
        return url_prefix + BuildLink(prodId, catId).toString();
    }

    /**
     * Builds share URL from product id and catalog id
     * 
     * @param prodId
     * @param catId
     * @return Uri
     */
    public static Uri BuildLink(int prodId, int catId) {
        // Produces "<site URL>/p/p-<prodId>", e.g. prodId 42 gives ".../p/p-42". The URL comes
        // from the active environment list.
        return Uri.parse(SiteUtil.getSiteUrl(catId) + "/p/p-" + prodId);
    }

}
