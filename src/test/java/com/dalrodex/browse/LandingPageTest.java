/*
 * Checks landing pages in several templates: banner, content, product, brand, gift guide and the
 * toddler shop pages. Each page is opened by following its link from the home screen. Web-based
 * pages are read through the HTML handed to their WebView, and link taps are fed to its
 * WebViewClient. List-based pages are read by their visible texts and tapped with
 * BrowseTest.tapRow. The last test loads the directory of landing pages and opens one by its URL.
 */
package com.dalrodex.browse;

import static com.dalrodex.browse.BrowseTest.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.dalrodex.AppTest;
import com.dalrodex.R;
import com.evvalio.activity.StealsAndDealsGroupsActivity;
import com.evvalio.crosssite.activity.LandingPageActivity;
import com.evvalio.crosssite.activity.SubNavigationActivity;
import com.evvalio.model.LandingPageEntity;
import com.evvalio.util.CMSUtil;

import org.junit.Test;

import java.util.List;

/** Landing pages in each of their templates, opened by following a link to them. */
public class LandingPageTest extends AppTest {

    /** Follows a link from the home screen, as a banner or a row does. */
    static Activity open(String url, String title) throws Exception {
        // Always starts from the app's own home screen. The title passed with the link is what the
        // banner test then finds in the action bar.
        Activity home = home(-1);
        CMSUtil.switchScreenToTurn(url, home, 0, title);
        settle();
        return follow(home);
    }

    @Test
    public void aBannerPageShowsItsGraphicsAndFollowsTheirLinks() throws Exception {
        Activity page = open("/mobile/diapers/welcome", "Welcome");
        assertTrue(page instanceof LandingPageActivity);
        assertEquals("Welcome", ((LandingPageActivity) page).getSupportActionBar().getTitle());
        WebView web = page.findViewById(R.id.reviewWebView);
        // The page's HTML is given to the WebView through loadDataWithBaseURL, so the last such
        // call holds it.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("theme_welcome.png") && html.contains("subtheme_wipes.png") && html.contains("/diapering/wipes"));

        // Feeds the WebViewClient a link in the app's own scheme, as a tap inside the page would,
        // and expects it to open the Diapering category.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page.getString(R.string.app_scheme) + ":/diapering");
        settle();
        Activity category = follow(page);
        assertTrue(category instanceof SubNavigationActivity);
        assertTrue(visibleTexts(category).containsAll(List.of("Diapering", "Diapers", "Wipes")));
    }

    @Test
    public void aContentPageShowsItsHtml() throws Exception {
        // With no title, the page is opened the same way, and only its HTML is checked.
        Activity page = open("/mobile/diapers/shipping", null);
        String html = shadowOf((WebView) page.findViewById(R.id.reviewWebView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h1>Free Shipping</h1>"));
    }

    @Test
    public void aProductPageShowsItsThemesProducts() throws Exception {
        Activity page = open("/mobile/diapers/top-picks", "Top Picks");
        assertTrue(visibleTexts(page).containsAll(List.of("Stroll in Style", "Lightweight Stroller", "$149.99",
                "Jogging Stroller", "Bedtime", "Footed Sleeper, 2 pack")));
    }

    @Test
    public void aBrandPageShowsItsAttributesProducts() throws Exception {
        Activity page = open("/mobile/diapers/brand-evvalio", null);
        assertTrue(visibleTexts(page).containsAll(List.of("Evvalio Car Seats", "Infant Car Seat", "Evvalio Feeding",
                "Gentle Formula Powder 20 oz")));
    }

    @Test
    public void aGiftGuideOpensItsGuidesAndDealsLinksLoseTheirQuery() throws Exception {
        Activity page = open("/mobile/diapers/new-arrivals", null);
        assertTrue(visibleTexts(page).containsAll(List.of("Gifts for Baby", "Daily Deals")));
        BrowseTest.tapRow(page, "Daily Deals");
        // The deals link reaches url_helper as the bare path, encoded, with any query gone.
        assertEquals("%2Fseasonal%2Fsteals-deals2", last("url_helper").param("url"));
        // The tapped row's title is left in the page's own intent as TITLE_EXTRA.
        assertEquals("Daily Deals", page.getIntent().getStringExtra("TITLE_EXTRA"));
        assertTrue(follow(page) instanceof StealsAndDealsGroupsActivity);
    }

    @Test
    public void toddlerShopPagesByCharacterRoomAndPotty() throws Exception {
        Activity characters = open("/mobile/diapers/toddler-characters", null);
        assertTrue(visibleTexts(characters).containsAll(List.of("Shop by Character", "Robot Rex", "Rex Pajamas")));

        Activity rooms = open("/mobile/diapers/toddler-rooms", null);
        assertTrue(visibleTexts(rooms).containsAll(List.of("Shop by Room", "Nursery")));
        BrowseTest.tapRow(rooms, "Nursery");
        // A room row expands in place, so its categories appear in the same page.
        assertTrue(visibleTexts(rooms).toString(), visibleTexts(rooms).contains("Cribs"));

        Activity potty = open("/mobile/diapers/potty-central", null);
        assertTrue(visibleTexts(potty).containsAll(List.of("Potty Training", "Potty Seats", "Pick a seat that fits.")));
        BrowseTest.tapRow(potty, "Potty Seats");
        // A potty row's link goes out through url_helper as the encoded /diapering/diapers.
        assertEquals("%2Fdiapering%2Fdiapers", last("url_helper").param("url"));
        assertEquals("Potty Seats", potty.getIntent().getStringExtra("TITLE_EXTRA"));
    }

    @Test
    public void theDirectoryOfLandingPagesIsLoadedAndALinkToAPageOpensIt() throws Exception {
        Activity home = home(-1);
        // The directory is read after the home screen opens, and each entry pairs a Url with its
        // TemplateName.
        List<LandingPageEntity> pages = CMSUtil.getLandingPageEntity(0);
        assertTrue(pages.stream().anyMatch(p -> "/mobile/diapers/top-picks".equals(p.Url) && "Product".equals(p.TemplateName)));

        // A LandingPage.qs link names the page by pageUrl, and the started intent carries that
        // page's entry as a parcelable.
        CMSUtil.translateAPI("/LandingPage.qs?pageUrl=/mobile/diapers/potty-central", home, 0);
        LandingPageEntity entity = shadowOf(home).getNextStartedActivity().getParcelableExtra("LandingPageEntity");
        assertEquals("ToddlerShop_PottyCentral", entity.TemplateName);
    }
}
