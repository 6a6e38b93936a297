/*
 * Checks the More screen under Robolectric. more() launches SettingActivity, and tap() taps a row
 * of its list by label and returns the Intent that row started. The tests then read that Intent's
 * component, extras, action or data. The last test instead reads the toast shown when no app can
 * take a call.
 */
package com.evvalio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalrodex.AppTest;
import com.dalrodex.R;
import com.dalrodex.activity.AboutApplicationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/**
 * The 2000dp-tall screen qualifier gives the list room to lay out its rows together for the row
 * taps below.
 */
@Config(qualifiers = "h2000dp")
public class SettingActivityTest extends AppTest {

    static Activity more() throws Exception {
        return launch(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
    }

    /**
     * Rows are found by their visible text in the list with id android.R.id.list. The caller
     * inspects the returned Intent rather than a launched screen.
     */
    static Intent tap(Activity activity, String row) {
        return tapRow(activity, android.R.id.list, row);
    }

    @Test
    public void moreScreenRowsOpenHelpMailPhoneStoreSocialAndLegal() throws Exception {
        Activity more = more();
        assertTrue(visibleTexts(more).contains("More"));
        Intent help = tap(more, "Help Center");
        assertEquals(HelpCenterActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("Help Center", help.getStringExtra("TITLE_EXTRA"));
        // Email goes through a chooser, so only the chooser action is checked, not which mail app
        // would answer.
        assertEquals(Intent.ACTION_CHOOSER, tap(more, "Email Us").getAction());
        assertEquals("tel:18005550100", tap(more, "Call Customer Care").getDataString());
        assertEquals("market://details?id=" + more.getPackageName(), tap(more, "Rate diapers.dalrodex.com").getDataString());
        assertEquals("https://social.dalrodex.com/page", tap(more, "Like Us").getDataString());
        assertEquals("https://social.dalrodex.com/news", tap(more, "Follow Us").getDataString());
        // The address is compared ignoring letter case, so only its characters must match.
        assertTrue("https://diapers.dalrodex.com/legal".equalsIgnoreCase(tap(more, "Legal").getDataString()));
    }

    @Test
    public void versionRowOpensTheAboutScreen() throws Exception {
        // The row's label carries the version name, so this test must change whenever the app's
        // version does.
        Intent about = tap(more(), "Version 2.5.4");
        assertEquals(AboutApplicationActivity.class.getName(), about.getComponent().getClassName());
        List<String> texts = visibleTexts(launch(about));
        assertTrue(texts.toString(), texts.contains("Version 2.5.4"));
        assertTrue(texts.toString(), texts.contains("© " + Calendar.getInstance().get(Calendar.YEAR)
                + " Diapers. Diapers and the Diapers logo are trademarks of Dalrodex."));
    }

    @Test
    public void callWithoutDialerTellsTheUser() throws Exception {
        // With checkActivities(true), Robolectric refuses to start an Intent no installed activity
        // resolves, as on a device without a dialer. The app's fallback toast is then what the
        // test sees.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(more(), "Call Customer Care");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_simcard_note), ShadowToast.getTextOfLatestToast());
    }
}
