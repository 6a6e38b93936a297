/*
 * Passes the parsed version entries from the version-check request to CheckUpdate.checkVersion,
 * along with the activity that started the check.
 */
package com.evvalio.util;

import android.app.Activity;

import com.android.volley.Response;
import com.dalrodex.api.dalrodex.response.VersionInformation;

final class VersionInformationListener implements Response.Listener<VersionInformation[]> {
    final Activity activity;

    VersionInformationListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(VersionInformation[] versionInformations) {
        CheckUpdate.checkVersion(activity, versionInformations);
    }
}
