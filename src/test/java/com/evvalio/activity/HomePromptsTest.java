/*
 * Tests the prompts the home screen shows on start. A rate request depends on install age and on
 * the open and order counts stored in AppRecordData; an update notice depends on the installed
 * version name. startApp sends the launcher's intent to the logo screen and follows it to the home
 * screen, and installed rewrites the package info that the shadow package manager reports.
 * dialogTitled finds a showing alert by title, and press clicks one of its buttons and runs the
 * main looper, so the click's results are in place before the checks.
 */
package com.evvalio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.dalrodex.AppTest;
import com.dalrodex.activity.LogoActivity;
import com.dalrodex.app.AppRecordData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class HomePromptsTest extends AppTest {

    /** The home screen as the launcher reaches it. */
    static Activity startApp() throws Exception {
        // MAIN with LAUNCHER is the intent a launcher sends, so the logo screen takes the same
        // path as a real start before moving on to home.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LogoActivity.class);
        return follow(launch(main));
    }

    static PackageInfo installed(String versionName) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        info.versionName = versionName;
        // The L on the last factor makes the product a long: 2*24*3600 is 172800 as an int, and
        // times 1000L it is 172800000 ms, two days back.
        info.firstInstallTime = System.currentTimeMillis() - 2 * 24 * 3600 * 1000L;
        // Installing the changed copy makes later package lookups report this version name and
        // install time.
        shadowOf(app.getPackageManager()).installPackage(info);
        return info;
    }

    /** A customer who installed the app two days ago, ordered once and left the app ten times. */
    static void loyalCustomer() throws Exception {
        // 2.5.4 gets no update notice in currentVersionGetsNoUpdateNotice, so only the rate prompt
        // is in play.
        installed("2.5.4");
        AppRecordData.setInt(RuntimeEnvironment.getApplication(), "opentimes", 10);
        AppRecordData.setInt(RuntimeEnvironment.getApplication(), "ordertimes", 1);
    }

    static AlertDialog dialogTitled(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The title is compared as a string by contentEquals, and dialogs that are no longer
            // showing are skipped.
            if (dialog.isShowing() && dialog instanceof AlertDialog
                    && title.contentEquals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper runs anything the click posted before the test reads started
        // activities or stored flags.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ratePromptAnswersAreKept() throws Exception {
        loyalCustomer();
        Activity home = startApp();
        AlertDialog prompt = dialogTitled("Rate Diapers");
        assertNotNull(prompt);
        // BUTTON_NEGATIVE opens the app's store page and stores reviewed, after which no start
        // shows the prompt.
        press(prompt, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("market://details?id=" + home.getPackageName(),
                shadowOf(home).getNextStartedActivity().getData().toString());
        assertTrue(AppRecordData.getBoolean(home, "reviewed"));
        assertNull(dialogTitled("Rate Diapers"));
        startApp();
        assertNull("a rated app asks no more", dialogTitled("Rate Diapers"));

        // Clearing reviewed lets the prompt show again, so the other two buttons can be tried.
        AppRecordData.setBoolean(home, "reviewed", false);
        startApp();
        // Neutral stores remindLater and the prompt shows again on the next start; positive then
        // stores reviewCanceled, after which it shows no more.
        press(dialogTitled("Rate Diapers"), AlertDialog.BUTTON_NEUTRAL);
        assertTrue(AppRecordData.getBoolean(home, "remindLater"));
        startApp();
        press(dialogTitled("Rate Diapers"), AlertDialog.BUTTON_POSITIVE);
        assertTrue(AppRecordData.getBoolean(home, "reviewCanceled"));
        startApp();
        assertNull("a declined prompt shows no more", dialogTitled("Rate Diapers"));
    }

    @Test
    public void ratePromptNeedsAnOrder() throws Exception {
        loyalCustomer();
        // With every other condition of loyalCustomer kept, the missing prompt is due to the order
        // count of 0 alone.
        AppRecordData.setInt(RuntimeEnvironment.getApplication(), "ordertimes", 0);
        startApp();
        assertNull(dialogTitled("Rate Diapers"));
    }

    @Test
    public void updateNoticeForAnOutdatedVersionOpensItsLink() throws Exception {
        // An older version name than the 2.5.4 the other tests install makes the notice appear,
        // titled with the app's name.
        installed("2.3.1");
        Activity home = startApp();
        AlertDialog notice = dialogTitled("Diapers");
        assertNotNull(notice);
        assertEquals("A new version of the app is ready. Please update.", shadowOf(notice).getMessage().toString());
        // The positive button opens the app's download page as a VIEW intent and finishes the home
        // screen.
        press(notice, AlertDialog.BUTTON_POSITIVE);
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://www.diapers.dalrodex.com/mobile/app", link.getDataString());
        assertTrue(home.isFinishing());
    }

    @Test
    public void currentVersionGetsNoUpdateNotice() throws Exception {
        installed("2.5.4");
        startApp();
        // The version check must have been sent, so the missing notice comes from its answer and
        // not from a skipped check.
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("version_information")));
        assertNull(dialogTitled("Diapers"));
    }
}
