/*
 * Checks the app's start path: the launcher intent aimed at the logo screen ends on the home
 * screen, which lists the main categories, and the session the user holds is the one the server
 * created.
 */
package com.dalrodex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.dalrodex.AppTest;
import com.dalrodex.app.UserManager;
import com.dalrodex.diapers.activity.HomePageActivity;
import com.dalrodex.stub.ShopRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class LogoActivityTest extends AppTest {
    @Test
    public void launcherLeadsToTheHomeScreenWithTheSitesCategories() throws Exception {
        // Built the way the system launcher sends it, with ACTION_MAIN and CATEGORY_LAUNCHER, and
        // aimed at the logo screen.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LogoActivity.class);
        Activity home = follow(launch(main));

        assertTrue(home instanceof HomePageActivity);
        List<String> texts = visibleTexts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("Diapering", "Feeding", "Baby Gear", "Clothing")));
        assertTrue(texts.toString(), !texts.contains("Sale"));

        String sessionId = UserManager.getUser().getSessionId();
        ShopRequest created = last("session_create");
        // The session_create answer must carry the id as a JSON field; for example, a user holding
        // S1 needs "Id":"S1" in that answer.
        assertTrue(created.getAnswer(), created.getAnswer().contains("\"Id\":\"" + sessionId + "\""));
    }
}
