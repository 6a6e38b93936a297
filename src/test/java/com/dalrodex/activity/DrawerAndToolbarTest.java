/*
 * Checks the navigation drawer, the cart drawer and the toolbar from the home screen. Robolectric
 * draws nothing, so after each tap slide() advances the main looper frame by frame and runs the
 * drawer layout's scroll by hand, and only then are open or closed states asserted. Drawer rows
 * are tapped by their text, and the intent each one starts is checked, launched only where its
 * screen matters.
 */
package com.dalrodex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalrodex.AppTest;
import com.dalrodex.R;
import com.dalrodex.app.CartData;
import com.dalrodex.app.IntentHelper;
import com.dalrodex.fragment.cart.CartFragment;
import com.dalrodex.util.SiteUtil;
import com.evvalio.activity.LoginActivity;
import com.evvalio.activity.MyAccountActivity;
import com.evvalio.activity.SettingActivity;
import com.evvalio.crosssite.activity.ShopHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@Config(qualifiers = "h2000dp")
public class DrawerAndToolbarTest extends AppTest {

    static NavigationActivity homeScreen() throws Exception {
        return launch(IntentHelper.createHomeScreenIntent(RuntimeEnvironment.getApplication()));
    }

    /** Lets the drawers slide: Robolectric draws nothing, so their scroll is run by hand. */
    public static void slide(NavigationActivity activity) {
        // Forty 16 ms frames give 640 ms of looper time, enough for a drawer to settle open or
        // closed.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // computeScroll is normally driven by drawing. Calling it each frame moves the drawer
            // one step.
            activity.mDrawerLayout.computeScroll();
        }
    }

    static void tapToolbarNavigation(NavigationActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The navigation button is an ImageButton child of the toolbar, so each such child is
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        slide(activity);
    }

    static Menu toolbarMenu(Activity activity) {
        // The cart and search items live in the toolbar's own menu, not the activity's options
        // menu.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    @Test
    public void drawerEntriesOpenTheirScreensOrAskToSignIn() throws Exception {
        NavigationActivity home = homeScreen();
        tapToolbarNavigation(home);
        assertTrue(home.mDrawerLayout.isDrawerOpen(Gravity.START));

        // A signed-out user who taps an entry that needs an account is sent to the sign-in page.
        // Each such entry sets its own value in LoginActivity.AIM_FLAG, which is checked right
        // after its tap.
        assertEquals(LoginActivity.class.getName(), tapRow(home, R.id.left_drawer, "Easy Reorder").getComponent().getClassName());
        assertEquals(2016, LoginActivity.AIM_FLAG);
        assertEquals(LoginActivity.class.getName(), tapRow(home, R.id.left_drawer, "Your Baby Registry").getComponent().getClassName());
        assertEquals(2020, LoginActivity.AIM_FLAG);
        // The account entry opens My Account directly; that screen does its own sign-in check.
        assertEquals(MyAccountActivity.class.getName(),
                tapRow(home, R.id.left_drawer, "Your Account & Returns").getComponent().getClassName());
        Activity more = launch(tapRow(home, R.id.left_drawer, "Help & Contact"));
        assertTrue(more instanceof SettingActivity);
        // Opening the help screen closes the drawer, which shows only after a slide.
        slide(home);
        assertFalse(home.mDrawerLayout.isDrawerVisible(Gravity.START));
    }

    @Test
    public void drawerSiteSwitchOpensThatSitesHome() throws Exception {
        NavigationActivity home = homeScreen();
        tapToolbarNavigation(home);
        // A row naming another site opens the shop home for that site.
        Intent soap = tapRow(home, R.id.left_drawer, "soap.dalrodex.com");
        assertEquals(ShopHomeActivity.class.getName(), soap.getComponent().getClassName());
        Activity soapHome = launch(soap);
        assertTrue(visibleTexts(soapHome).toString(), visibleTexts(soapHome).contains("Personal Care"));
        // The current site's row leads back to this same home activity class.
        assertEquals(home.getClass().getName(),
                tapRow(home, R.id.left_drawer, "diapers.dalrodex.com").getComponent().getClassName());
    }

    @Test
    public void toolbarHomeCartBadgeCartDrawerAndSearch() throws Exception {
        NavigationActivity home = homeScreen();
        Activity more = launch(new Intent(home, SettingActivity.class));
        // The home item on another screen starts the home activity with CLEAR_TOP, so the screens
        // above home are dropped.
        shadowOf(more).clickMenuItem(R.id.actionbar_home);
        Intent back = shadowOf(more).getNextStartedActivity();
        assertEquals(home.getClass().getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        TextView badge = toolbarMenu(home).findItem(R.id.actionbar_cart).getActionView().findViewById(R.id.cart_button_text);
        CartData.setCartQuantity(home, 3);
        // Running pending main-thread work lets the badge show 3 before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", badge.getText().toString());

        // The cart action opens the end-side drawer, which holds a CartFragment.
        toolbarMenu(home).findItem(R.id.actionbar_cart).getActionView().performClick();
        slide(home);
        assertTrue(home.mDrawerLayout.isDrawerOpen(Gravity.END));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.right_drawer) instanceof CartFragment);

        // Expanding the search item hides the cart item.
        toolbarMenu(home).findItem(R.id.actionbar_search).expandActionView();
        assertFalse(toolbarMenu(home).findItem(R.id.actionbar_cart).isVisible());
        // Barcode scanning is started for a result, so it appears among the screens started for
        // one.
        shadowOf(home).clickMenuItem(R.id.actionbar_barcode_scan);
        assertEquals(BarcodeScanActivity.class.getName(),
                shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
