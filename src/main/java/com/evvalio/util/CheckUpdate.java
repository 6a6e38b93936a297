/*
 * Asks the server for version information and, if an entry matches the running app's version name,
 * shows a modal alert whose button opens that entry's link. checkUpdate builds the parameters,
 * checkUpdateRequest queues the request, and VersionInformationListener passes the reply to
 * checkVersion. VersionErrorListener drops errors without any action.
 */
package com.evvalio.util;

import android.app.Activity;

import com.dalrodex.R;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.response.VersionInformation;
import com.dalrodex.util.SiteUtil;
import com.dalrodex.volley.GsonStringRequest;
import com.dalrodex.volley.version.VersionInformationGsonRequest;

import java.util.HashMap;

public class CheckUpdate {
    public static void checkUpdate(Activity activity) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        String platform = activity.getString(R.string.platform);
        // The platform key comes from a string resource; its value is always "android".
        params.put(platform, "android");
        params.put("site", SiteUtil.getApplicationSiteParam());
        checkUpdateRequest(activity, params);
    }

    private static void checkUpdateRequest(Activity activity, HashMap<String, Object> params) {
        String urlPath = RequestFactory.getApiUrl(R.string.api_version_information);
        VersionInformationGsonRequest versionRequest = new VersionInformationGsonRequest(
                urlPath,
                GsonStringRequest.getParams(RequestFactory.getApiParameters(params)),
                new VersionInformationListener(activity),
                new VersionErrorListener());
        // The request is queued, so checkVersion runs later when the reply arrives.
        RequestFactory.addReqeust(versionRequest);

    }

    public static void checkVersion(Activity context, VersionInformation[] infos) {
    /*get current app version*/
        String currentVersion = NetUtil.getVersionName(context);
        for (VersionInformation info : infos) {

            // contains, not equals, so an entry "2.3" matches a version name "2.3.1". break limits
            // this to the first matching entry.
            if (currentVersion.contains(info.Version)) {
                VersionDialogClickListener dialogListener = new VersionDialogClickListener(info, context);
                DialogUtil.showModalAlert(context,
                        info.Message, context.getString(R.string.open_link), dialogListener);
                break;
            }

        }
    }

}
