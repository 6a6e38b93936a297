/*
 * Opens links from outside the app through DeepLinkActivity, then checks which screen it starts
 * next and the extras that carry ids. The open helper launches the link, takes the next intent the
 * activity started and requires the activity to have finished. The last case calls DeepLinkUtil
 * directly with a mail link from a page.
 */
package com.dalrodex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dalrodex.AppTest;
import com.dalrodex.diapers.activity.HomePageActivity;
import com.dalrodex.util.DeepLinkUtil;
import com.dalrodex.activity.orders.OrderDetailActivity;
import com.evvalio.activity.pdp.ProductDetailPageActivity;
import com.evvalio.crosssite.activity.ShopHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DeepLinkActivityTest extends AppTest {

    /** The link opened from outside the app, as the system starts DeepLinkActivity for it; returns the screen it started. */
    static Intent open(String link) throws Exception {
        // The link is sent as a VIEW intent aimed at DeepLinkActivity by class, as the system
        // would deliver it.
        Activity deepLink = launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClass(RuntimeEnvironment.getApplication(), DeepLinkActivity.class));
        Intent next = shadowOf(deepLink).getNextStartedActivity();
        // The link screen only routes: it must close once it has started the next screen.
        assertTrue(deepLink.isFinishing());
        return next;
    }

    @Test
    public void homeLinkOfAnotherSiteOpensThatSitesHome() throws Exception {
        Intent wag = open("dalrodex://wag.dalrodex.com/home");
        assertEquals(ShopHomeActivity.class.getName(), wag.getComponent().getClassName());
        // Launching the routed intent shows the other site's home, whose texts include its
        // categories.
        assertTrue(visibleTexts(launch(wag)).contains("Dog"));
    }

    @Test
    public void linksToProductsAndOrdersCarryTheirIds() throws Exception {
        Intent product = open("dalrodex://diapers.dalrodex.com/PDP?pid=1001");
        assertEquals(ProductDetailPageActivity.class.getName(), product.getComponent().getClassName());
        // The pid query value reaches the product screen as an int extra, so 1001 arrives as 1001.
        // The default of 0 would show that it is missing.
        assertEquals(1001, product.getIntExtra("PRODUCT_ID_EXTRA", 0));
        Intent order = open("dalrodex://diapers.dalrodex.com/Order?encryptedOrderId=X7Q2");
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("X7Q2", order.getStringExtra("orderId"));
    }

    @Test
    public void linkThatNamesNoScreenOrABadProductOpensTheHomeScreen() throws Exception {
        // A path that names no screen, and a pid that is not a number, both fall back to the home
        // screen.
        assertEquals(HomePageActivity.class.getName(), open("dalrodex://diapers.dalrodex.com/nothing").getComponent().getClassName());
        assertEquals(HomePageActivity.class.getName(), open("dalrodex://diapers.dalrodex.com/PDP?pid=abc").getComponent().getClassName());
    }

    @Test
    public void mailLinkInAPageOpensTheMailChooser() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // A mail link yields no intent to open. Instead a chooser is started from the page, and it
        // is read from the application's shadow.
        assertNull(DeepLinkUtil.parseWebviewLink(Uri.parse("mailto:care@dalrodex.com"), page));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }
}
