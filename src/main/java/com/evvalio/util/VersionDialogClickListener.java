/*
 * The version alert's button opens the matching entry's URL in a view intent, then backs out of
 * the current activity.
 */
package com.evvalio.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dalrodex.api.dalrodex.response.VersionInformation;
import com.dalrodex.tracking.AppLogger;

final class VersionDialogClickListener implements DialogInterface.OnClickListener {
    final VersionInformation information;
    final Activity activity;

    VersionDialogClickListener(VersionInformation information, Activity activity) {
        this.information = information;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(information.Url));
            activity.startActivity(intent);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        // Runs whether or not the intent started.
        activity.onBackPressed();
    }
}
