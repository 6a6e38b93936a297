package com.dalrodex;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start (README): the shop server stand-in, then the app from its launcher as a
 * user's launch starts it, following the screens it opens; prints each screen it reaches.
 * Left out of the test run; `mvn -B -q test -Dtest=Start` runs it.
 */
public class Start extends AppTest {
    @Test
    public void launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.setComponent(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).getComponentInfo().getComponentName());
        for (Activity screen = launch(intent); screen != null; screen = follow(screen)) {
            System.out.println("== " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
            for (String text : visibleTexts(screen)) {
                System.out.println("   " + text);
            }
        }
    }
}
