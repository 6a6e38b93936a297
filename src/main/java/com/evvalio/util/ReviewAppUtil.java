/*
 * Decides when to ask the user to rate the app and shows a three-button rating dialog. Its state
 * lives in AppRecordData under the keys below. recordAppExitTimes and recordOrderTimes raise the
 * counters. reviewApp reads those counters together with the reviewed and canceled flags and the
 * install age. Each dialog button writes its own flag and sends a tracking event for the choice.
 */
package com.evvalio.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.dalrodex.R;
import com.dalrodex.app.AppRecordData;
import com.dalrodex.tracking.AppLogger;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;

public class ReviewAppUtil {
	private static final String REMIND_LATER = "remindLater";
	private static final String REVIEW_CANCELED = "reviewCanceled";
	private static final String REVIEWED = "reviewed";
	private static final String FIRSTOPEN = "firstopen";
	private static final String OPENTIMES = "opentimes";
	private static final String ORDERTIMES = "ordertimes";
	/**
	 * One day in milliseconds, 86,400,000. The product still fits in int arithmetic before it is
	 * widened to long.
	 */
	private static final long DAY_TIME = 1000 * 60 * 60 * 24;
	private static final int OPEN_TIMES = 10;

	/**
	 * The title string is used both as the dialog title and as the text of the rating button.
	 */
	public static void threeButtonShowMessageDialogForReviewApp(final Activity activity) {
		final String title = "Rate " + SiteUtil.getApplicationSiteParam();
		String message = activity.getString(R.string.review_app_msg, SiteUtil.getApplicationSiteName());

		DialogUtil.showThreeButtonAlert(activity, title, message, title, activity.getString(R.string.msg_btn1),
				activity.getString(R.string.msg_btn2), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Opens the store listing for this package and marks the app as reviewed,
						// so reviewApp does not prompt again.
						Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
						Intent intent = new Intent();
						intent.setData(uri);
						activity.startActivity(intent);
						AppRecordData.setBoolean(activity, REVIEWED, true);
						trackAppReviewEvent(R.string.event_label_rate_the_app, 1);
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// reviewApp never reads this flag, so after "remind later" the dialog can
						// appear again on the next launch that meets every condition.
						AppRecordData.setBoolean(activity, REMIND_LATER, true);
						trackAppReviewEvent(R.string.event_label_remind_me_later, 2);
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						AppRecordData.setBoolean(activity, REVIEW_CANCELED, true);
						trackAppReviewEvent(R.string.event_label_no_thanks, 3);
					}
				});
	}

	@SuppressLint("NewApi")
	public static boolean isInstallMoreThanOneDay(Context context) {
		PackageManager pm = context.getPackageManager();
		long now = System.currentTimeMillis();
		long firstInstalled = 0;

		// Before API 9 there is no firstInstallTime, so the first recorded open time is used instead
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
			long firstOpen = AppRecordData.getLong(context, FIRSTOPEN);
			// On the first call the current time is stored and firstInstalled stays 0, so that
			// call returns false. Later calls measure from the stored time.
			if (firstOpen == 0) {
				AppRecordData.setLong(context, FIRSTOPEN, now);
			} else {
				firstInstalled = now - firstOpen;
			}
		} else {
			try {
				firstInstalled = now
						- pm.getPackageInfo(context.getPackageName(), 0).firstInstallTime;
			} catch (Exception e) {
				AppLogger.logException(e);
				return false;
			}
		}
		if (firstInstalled > DAY_TIME) {
			return true;
		} else {
			return false;
		}
	}

	public static void recordAppExitTimes(Context context) {
		// Increments the counter that reviewApp compares with OPEN_TIMES.
		int number = AppRecordData.getInt(context, OPENTIMES) + 1;
		AppRecordData.setInt(context, OPENTIMES, number);
	}
	
	/**
	 * Add one to the program's order times in app record data
	 * 
	 * @param context
	 */

	public static void recordOrderTimes(Context context) {
		int orderTimes = AppRecordData.getInt(context, ORDERTIMES) + 1;
		AppRecordData.setInt(context, ORDERTIMES, orderTimes);
	}

	/**
	 * Set the number of program's order times in app record data
	 * 
	 * @param context
	 * @param orderTimes
	 *            The order times
	 */

	public static void recordOrderTimes(Context context, int orderTimes) {
		AppRecordData.setInt(context, ORDERTIMES, orderTimes);
	}

	public static void reviewApp(Activity activity) {
		// Every condition must hold: launched with isFromLogo, neither reviewed nor declined,
		// installed over a day, at least 10 recorded opens, at least one order, and a network
		// connection. The && chain stops at the first false check, so on old API levels the
		// first-open time is stored only once the earlier checks pass.
		if (activity.getIntent().getBooleanExtra("isFromLogo", false)
				&& !AppRecordData.getBoolean(activity, REVIEWED)
				&& !AppRecordData.getBoolean(activity, REVIEW_CANCELED)
				&& isInstallMoreThanOneDay(activity)
				&& AppRecordData.getInt(activity, OPENTIMES) >= OPEN_TIMES
				&& AppRecordData.getInt(activity, ORDERTIMES) > 0
				&& NetUtil.checkNetOnline(activity)) {
			threeButtonShowMessageDialogForReviewApp(activity);
		}
	}
	
	/**
	 * The value 1, 2 or 3 identifies which dialog button was pressed.
	 */
	public static void trackAppReviewEvent(int eventLabel, long value) {
		AppTracker.trackEvent(R.string.review_app, R.string.button_click, eventLabel, value);
	}
}
