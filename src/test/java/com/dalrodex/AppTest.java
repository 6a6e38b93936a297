package com.dalrodex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrodex.api.RequestFactory;
import com.dalrodex.app.CartData;
import com.dalrodex.app.DalrodexApplication;
import com.dalrodex.app.UserManager;
import com.dalrodex.stub.ShopRequest;
import com.dalrodex.stub.ShopServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests and of the start: the shop server stand-in runs once per JVM, and the
 * app's host setting (RuntimeArgument, read as the application starts) points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ShopServer server;
    /** The controller of each screen that launch started, to take it through its lifecycle. */
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // One server for all the classes that share a sandbox: RuntimeArgument reads the host once.
        if (server == null) {
            server = ShopServer.start(0);
            System.setProperty("dalrodex.host", "http://localhost:" + server.getPort() + "/");
        }
    }

    /**
     * Each test's application starts afresh (a new visitor and session): the app's singletons
     * would otherwise outlive it in the sandbox that the test classes share. The server's request
     * log starts empty too, so a test's counts never meet the log's size.
     */
    @After
    public void resetApp() throws Exception {
        controllers.clear();
        DalrodexApplication.getDalrodexApplication().getVolleyRequestQueue().stop();
        server.clearRequests();
        for (Class<?> type : new Class<?>[] {UserManager.class, CartData.class, RequestFactory.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** Runs the main looper until the condition holds, while Volley's threads answer. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Lets the screen settle: the looper runs until no request has reached the server or waited for its answer for a while. */
    public static void settle() {
        int[] seen = {-1};
        long[] quietSince = {0};
        Set<?> inFlight = ReflectionHelpers.getField(
                DalrodexApplication.getDalrodexApplication().getVolleyRequestQueue(), "mCurrentRequests");
        waitFor(() -> {
            // A request counts until its answer has been delivered on the main looper.
            int now = server.getRequests().size();
            if (now != seen[0] || !inFlight.isEmpty()) {
                seen[0] = now;
                quietSince[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - quietSince[0] > 400;
        });
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        settle();
        return controller.get();
    }

    /** The last request to an API path (e.g. "cart_add"); null if none. */
    public static ShopRequest last(String api) {
        return server.getRequests().stream().filter(r -> r.getPath().endsWith("/" + api)).reduce((a, b) -> b).orElse(null);
    }

    /** How many requests to an API path (e.g. "cart_add") the server has received. */
    public static long count(String api) {
        return server.getRequests().stream().filter(r -> r.getPath().endsWith("/" + api)).count();
    }

    /** Brings a launched screen back to the front, as the system does when the screen it started closes. */
    public static void bringBack(Activity activity) {
        controllers.get(activity).pause().stop().restart().resume();
        settle();
    }

    /** Starts the activity that the given one started last, as the system would. */
    public static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : launch(next);
    }

    /** The texts a user sees on the screen, in view order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Taps the row of the list (listId) that shows the text, as a user does; returns the intent it started, if any. */
    public static Intent tapRow(Activity activity, int listId, String text) {
        android.widget.ListView list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ArrayList<View> found = new ArrayList<>();
            row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (found.stream().anyMatch(view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()))) {
                int position = list.getFirstVisiblePosition() + i;
                if (!row.performClick()) {
                    list.performItemClick(row, position, list.getItemIdAtPosition(position));
                }
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row " + text + " in " + visibleTexts(activity));
    }

    /** Shows the activity's window, as the window manager does, and runs a frame: views are laid out. */
    public static void show(Activity activity) {
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getParent(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
