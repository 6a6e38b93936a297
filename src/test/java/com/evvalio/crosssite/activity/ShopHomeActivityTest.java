/*
 * Opens a site's home screen under Robolectric and checks what its rows, footers, top banner and
 * ad slot show or start. The static home and tap helpers are shared with CategoryScreensTest in
 * the same package. home builds the launch Intent for a site, and tap reads the Intent a list row
 * would start. Each test then asserts on the target class and extras of those Intents.
 */
package com.evvalio.crosssite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dalrodex.AppTest;
import com.dalrodex.R;
import com.dalrodex.activity.wag.WagNavigationActivity;
import com.dalrodex.activity.yoyo.YoyoNavigationActivity;
import com.dalrodex.util.SiteUtil;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.activity.pdp.GiftCardPageActivity;
import com.evvalio.model.LandingPageEntity;
import com.evvalio.model.Navigation;
import com.evvalio.model.TopMenuNavigation;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@Config(qualifiers = "h2000dp")
public class ShopHomeActivityTest extends AppTest {

    /**
     * Takes a site's integer resource id, such as R.integer.diapers_id, and turns it into the
     * site's index with SiteUtil.getSiteIndexByResourceId. That index is sent as SITE_INDEX_EXTRA.
     */
    static Activity home(int siteId) throws Exception {
        return launch(new Intent(RuntimeEnvironment.getApplication(), ShopHomeActivity.class)
                .putExtra("SITE_INDEX_EXTRA", SiteUtil.getSiteIndexByResourceId(siteId)));
    }

    /**
     * Looks for the row showing text in the view with id android.R.id.list and returns the Intent
     * that tapRow reports for it.
     */
    static Intent tap(Activity activity, String text) {
        return tapRow(activity, android.R.id.list, text);
    }

    @Test
    public void categorySitesRowsOpenTheirNavigation() throws Exception {
        Activity diapers = home(R.integer.diapers_id);
        Intent feeding = tap(diapers, "Feeding");
        assertEquals(SubNavigationActivity.class.getName(), feeding.getComponent().getClassName());
        assertEquals("102", ((Navigation) feeding.getParcelableExtra("navObject")).Id);
        // Unlike Feeding, Clothing opens NavigationActivity titled Clothing; CategoryScreensTest
        // goes on from that screen.
        Intent clothing = tap(diapers, "Clothing");
        assertEquals(NavigationActivity.class.getName(), clothing.getComponent().getClassName());
        assertEquals("Clothing", clothing.getStringExtra("TITLE_EXTRA"));
    }

    @Test
    public void topMenuSiteRowOpensItsMenu() throws Exception {
        Intent menu = tap(home(R.integer.afterschool_id), "Reading Corner");
        assertEquals(NavigationActivity.class.getName(), menu.getComponent().getClassName());
        // The row passes a TopMenuNavigation whose MenuName matches the row text.
        assertEquals("Reading Corner", ((TopMenuNavigation) menu.getParcelableExtra("topMenuNavigation")).MenuName);
    }

    @Test
    public void arraySitesRowsOpenTheirCategoryScreens() throws Exception {
        // Wag and Yoyo rows go to their own activities: Cat carries cid 402, and Shop by Brand
        // carries shopWay 3.
        Intent cat = tap(home(R.integer.wag_id), "Cat");
        assertEquals(WagNavigationActivity.class.getName(), cat.getComponent().getClassName());
        assertEquals(402, cat.getIntExtra("cid", 0));
        Activity yoyo = home(R.integer.yoyo_id);
        assertEquals(ShopByAgeActivity.class.getName(), tap(yoyo, "Shop by Age").getComponent().getClassName());
        Intent brands = tap(yoyo, "Shop by Brand");
        assertEquals(YoyoNavigationActivity.class.getName(), brands.getComponent().getClassName());
        assertEquals(3, brands.getIntExtra("shopWay", 0));
    }

    @Test
    public void footersOpenSaleGiftCardsAndHoliday() throws Exception {
        Activity diapers = home(R.integer.diapers_id);
        Intent sale = tap(diapers, "Sale");
        assertEquals(NavigationActivity.class.getName(), sale.getComponent().getClassName());
        assertEquals("Sale", sale.getStringExtra("TITLE_EXTRA"));
        Intent giftCards = tap(diapers, "Gift Cards");
        assertEquals(GiftCardPageActivity.class.getName(), giftCards.getComponent().getClassName());
        assertEquals(19001, giftCards.getIntExtra("PRODUCT_ID_EXTRA", 0));
        assertTrue(tap(diapers, "Holiday Gifts").getBooleanExtra("isHoliday", false));
    }

    @Test
    public void topBannerShowsTheNewCustomersBannerAndOpensItsPage() throws Exception {
        Activity diapers = home(R.integer.diapers_id);
        VolleyImageView banner = diapers.findViewById(R.id.banner);
        // waitFor polls this condition. Each pass advances the paused main looper by 100 ms so
        // work posted to it can run, then checks whether the banner has a drawable yet.
        assertTrue(waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return banner.getDrawable() != null;
        }));
        // The banner must be laid out and visible, not just loaded. isShown needs the banner and
        // all its ancestors visible, and a zero height would mean it takes no space.
        assertTrue(banner.isShown() && banner.getHeight() > 0);
        assertTrue(banner.getImageURL().endsWith("/img/banner_diapers_new.png"));

        banner.performClick();
        // getNextStartedActivity gives the Intent the click started on the shadow activity, so the
        // click is checked without launching the landing page.
        Intent page = shadowOf(diapers).getNextStartedActivity();
        assertEquals(LandingPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("/mobile/diapers/welcome", ((LandingPageEntity) page.getParcelableExtra("LandingPageEntity")).Url);
        assertEquals("Welcome", page.getStringExtra("TITLE_EXTRA"));
    }

    @Test
    public void adSlotShowsTheValuePropositionImageWhenNoAdFills() throws Exception {
        Activity diapers = home(R.integer.diapers_id);
        VolleyImageView image = diapers.findViewById(R.id.volley_imageview);
        assertTrue(image.isShown());
        assertTrue(image.getImageURL(), image.getImageURL().endsWith("images/value_prop@1x.png"));
        // isShown is false if the ad view or any parent is not visible, so this passes whichever
        // of them hides it.
        assertFalse(diapers.findViewById(R.id.amazon_ad).isShown());
    }
}
