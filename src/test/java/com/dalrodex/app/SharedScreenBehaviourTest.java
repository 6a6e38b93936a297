/*
 * Covers behaviour that the screens share through the app's common request path. That includes
 * renewing an expired session and resending the call, and showing a server error while the
 * progress dialog goes away. It also covers warning when the device is offline, and sending a
 * timed-out call again while answering its caller once. The helpers open a site's home screen and
 * read the alert or progress dialogs that Robolectric has recorded.
 */
package com.dalrodex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.android.volley.Request;
import com.dalrodex.AppTest;
import com.dalrodex.R;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.util.SiteUtil;
import com.dalrodex.volley.GsonRequest;
import com.dalrodex.volley.util.Retry;
import com.evvalio.activity.SettingActivity;
import com.evvalio.crosssite.activity.ShopHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

/**
 * A 2000dp tall screen lets a list lay out more of its rows at once, before any scroll.
 */
@Config(qualifiers = "h2000dp")
public class SharedScreenBehaviourTest extends AppTest {

    /**
     * Takes a site's resource id, such as R.integer.diapers_id, and turns it into the site index
     * that the home screen reads.
     */
    static Activity home(int siteId) throws Exception {
        return launch(new Intent(RuntimeEnvironment.getApplication(), ShopHomeActivity.class)
                .putExtra("SITE_INDEX_EXTRA", SiteUtil.getSiteIndexByResourceId(siteId)));
    }

    /** The message of the last alert shown (one-button alerts close themselves after 3 s). */
    static String alertMessage() {
        // Walks back from the newest dialog. ProgressDialog is itself an AlertDialog, so it is
        // skipped to reach a real alert. Returns null when no alert was shown.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)) {
                return String.valueOf(shadowOf((AlertDialog) dialog).getMessage());
            }
        }
        return null;
    }

    static boolean progressShowing() {
        // A dismissed dialog stays in the shown list, so only a progress dialog still on screen
        // counts.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    @Test
    public void expiredSessionIsRenewedAndTheCallSentAgain() throws Exception {
        // Plants a stale session id, which the test expects the server to reject as expired.
        UserManager.getUser().mSessionId = "S-from-an-earlier-run";
        int before = server.getRequests().size();
        Activity home = home(R.integer.diapers_id);

        // Keeps only the two calls made since launch, each reduced to its last path segment. An
        // answer containing SessionExpired gets a marker, and repeats are dropped while first
        // order is kept. A refused holiday call thus reads "get_holiday_navigation expired".
        List<String> calls = server.getRequests().subList(before, server.getRequests().size()).stream()
                .filter(r -> r.getPath().matches(".*(get_holiday_navigation|session_create)"))
                .map(r -> r.getPath().replaceAll(".*/", "") + (r.getAnswer().contains("SessionExpired") ? " expired" : ""))
                .distinct().collect(Collectors.toList());
        assertEquals(List.of("get_holiday_navigation expired", "session_create", "get_holiday_navigation"), calls);
        assertFalse(UserManager.getUser().getSessionId().equals("S-from-an-earlier-run"));
        assertTrue(visibleTexts(home).contains("Holiday Gifts"));
        assertFalse(progressShowing());
    }

    @Test
    public void serverErrorIsShownAndTheProgressGoes() throws Exception {
        home(R.integer.bookworm_id);
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog));
        assertEquals("The site Bookworm is not available.", alertMessage());
        assertFalse(progressShowing());
    }

    @Test
    public void offlineScreenTellsTheUser() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        launch(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.offline_prompt), alertMessage());
    }

    @Test
    public void aCallThatTimesOutOnceIsSentOnceMoreAndAnsweredOnce() throws Exception {
        home(R.integer.diapers_id);
        AtomicInteger asked = new AtomicInteger();
        // The first visitor_create call waits 1500 ms, which is past the 1000 ms timeout set
        // below; any later call answers at once.
        server.api("visitor_create", request -> {
            if (asked.getAndIncrement() == 0) {
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return Map.of("Action", 0);
        });
        try {
            // A one-element array lets both lambdas add to the same count. Success and error both
            // count, so a value of one means a single answer of either kind.
            int[] answers = {0};
            Request<ActionResponse> call = RequestFactory.createApiRequest(ActionResponse.class, R.string.api_visitor_create,
                    new HashMap<>(), response -> answers[0]++, error -> answers[0]++);
            // the app's own policy, with a timeout that the first answer misses
            ((GsonRequest<ActionResponse>) call).setRetry(new Retry(DalrodexApplication.getDalrodexApplication().getVolleyRequestQueue(), 1000, 1));
            DalrodexApplication.getDalrodexApplication().getVolleyRequestQueue().add(call);
            // Waits for a first answer and for the resent call. settle then gives the late answer
            // to the first send time to arrive, so the counts show it was not passed on.
            waitFor(() -> answers[0] > 0 && count("visitor_create") >= 2);
            settle();
            assertEquals(1, answers[0]);
            assertEquals(2, count("visitor_create"));
        } finally {
            // Placed in finally so the handler set above is undone even when an assertion fails.
            server.reset();
        }
    }
}
