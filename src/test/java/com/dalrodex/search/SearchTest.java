/*
 * Tests the toolbar search of the home screen under Robolectric: text typed and submitted, the
 * per-site rows, redirects to other screens, suggestions from past searches, scanned barcodes, and
 * a second submit while one is pending. In place of the default shadow, a SearchManager shadow
 * builds each activity's searchable configuration from its manifest meta-data. A Before method
 * registers the search history provider. The static helpers home and search are shared with
 * ProductListTest. After a search, the tests either follow the activity that the home screen
 * started or read the intent it sent.
 */
package com.dalrodex.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.support.v4.widget.CursorAdapter;
import android.widget.ListView;
import android.support.v7.widget.SearchView;

import com.dalrodex.AppTest;
import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.app.IntentHelper;
import com.dalrodex.diapers.provider.SearchHistoryProvider;
import com.evvalio.activity.ProductListPageActivity;
import com.evvalio.activity.pdp.ProductDetailPageActivity;
import com.evvalio.crosssite.activity.LandingPageActivity;
import com.evvalio.crosssite.activity.SubNavigationActivity;
import com.evvalio.model.LandingPageEntity;
import com.evvalio.model.Navigation;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSearchManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.xmlpull.v1.XmlPullParser;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The Config annotation puts the shadow in place for every test in this class.
 */
@Config(shadows = SearchTest.SearchableShadow.class)
public class SearchTest extends AppTest {

    /** The system's part of SearchManager: the searchable entry that the manifest declares for an activity. */
    @Implements(SearchManager.class)
    public static class SearchableShadow extends ShadowSearchManager {
        @Implementation
        @Override
        protected SearchableInfo getSearchableInfo(ComponentName name) {
            Context context = RuntimeEnvironment.getApplication();
            try {
                // GET_META_DATA is needed, or the activity's meta-data bundle, which
                // loadXmlMetaData reads, is left unfilled.
                ActivityInfo info = context.getPackageManager().getActivityInfo(name, PackageManager.GET_META_DATA);
                // SearchableInfo's getActivityMetaData is not public, so it is called by
                // reflection to parse the activity's android.app.searchable XML into a
                // SearchableInfo.
                return ReflectionHelpers.callStaticMethod(SearchableInfo.class, "getActivityMetaData",
                        ClassParameter.from(Context.class, context),
                        ClassParameter.from(XmlPullParser.class, info.loadXmlMetaData(context.getPackageManager(), "android.app.searchable")),
                        ClassParameter.from(ComponentName.class, name));
            } catch (PackageManager.NameNotFoundException e) {
                // An activity the package manager does not know has no searchable entry, and null
                // is what the platform's getSearchableInfo returns then.
                return null;
            }
        }
    }

    /** The system creates the manifest's providers as the app's process starts; Robolectric waits for a first use. */
    @Before
    public void createProviders() {
        // The authority is read from the app's string resource, so the provider is registered
        // under the same name the app uses for it.
        Robolectric.setupContentProvider(SearchHistoryProvider.class,
                RuntimeEnvironment.getApplication().getString(R.string.search_provider));
    }

    static SearchEnabledActivity home() throws Exception {
        // launch is generic in its return type, so the home intent's activity is returned as a
        // SearchEnabledActivity, and a cast error would show up here.
        return launch(IntentHelper.createHomeScreenIntent(RuntimeEnvironment.getApplication()));
    }

    /** Types the text into the toolbar's search view, as a user does, and submits it. */
    static void search(SearchEnabledActivity screen, String text) {
        // The menu click goes through the activity's own handler; expanding the item then opens
        // the SearchView that receives the query.
        shadowOf(screen).clickMenuItem(R.id.actionbar_search);
        screen.searchViewMenuItem.expandActionView();
        ((SearchView) screen.searchViewMenuItem.getActionView()).setQuery(text, true);
        // settle runs the search's request and the start of the next activity before callers
        // follow it.
        settle();
    }

    @Test
    public void searchingByTextShowsTheMatchingProducts() throws Exception {
        SearchEnabledActivity home = home();
        search(home, "wipes");

        Activity list = follow(home);
        assertTrue(list instanceof ProductListPageActivity);
        List<String> texts = visibleTexts(list);
        // The header repeats the query and the result count, and both matching products appear by
        // name.
        assertTrue(texts.toString(), texts.containsAll(List.of("wipes", "2 Results",
                "Sensitive Baby Wipes, 6 x 64 ct", "Unscented Wipes Refill, 720 ct")));
    }

    @Test
    public void aSiteRowSearchesThatSite() throws Exception {
        SearchEnabledActivity home = home();
        shadowOf(home).clickMenuItem(R.id.actionbar_search);
        home.searchViewMenuItem.expandActionView();
        ((SearchView) home.searchViewMenuItem.getActionView()).setQuery("shampoo", false);
        settle();
        ListView sites = home.siteFragment.getView().findViewById(android.R.id.list);
        assertTrue(visibleTexts(home).toString(), visibleTexts(home).contains("Search 'shampoo' on:"));
        // Clicking the row at position 1 searches the typed text on that row's site, whose list
        // shows one result.
        shadowOf(sites).performItemClick(1);
        settle();

        List<String> texts = visibleTexts(follow(home));
        assertTrue(texts.toString(), texts.containsAll(List.of("shampoo", "1 Result", "Daily Shampoo 25 oz")));
    }

    @Test
    public void redirectsOpenACategoryALandingPageOrARefinedList() throws Exception {
        SearchEnabledActivity home = home();
        search(home, "Feeding");
        // A category redirect starts the sub navigation screen with the category's Navigation
        // parcelled under navObject.
        Intent category = shadowOf(home).getNextStartedActivity();
        assertEquals(SubNavigationActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("Feeding", ((Navigation) category.getParcelableExtra("navObject")).Name);

        search(home, "registry");
        Intent landing = shadowOf(home).getNextStartedActivity();
        assertEquals(LandingPageActivity.class.getName(), landing.getComponent().getClassName());
        // A landing page redirect passes the page's relative URL in a LandingPageEntity, and the
        // search's progress dialog must be dismissed once the redirect is taken.
        assertEquals("/mobile/registry/moreinfo", ((LandingPageEntity) landing.getParcelableExtra("LandingPageEntity")).Url);
        assertFalse("the progress of the search is gone", ShadowDialog.getLatestDialog().isShowing());

        search(home, "Evvalio stroller");
        // A refined redirect opens a product list whose texts include the refined term stroller.
        List<String> refined = visibleTexts(follow(home));
        assertTrue(refined.toString(), refined.containsAll(List.of("stroller", "1 Result", "Lightweight Stroller")));
    }

    @Test
    public void aPastSearchIsSuggestedAndTheHistoryCanBeCleared() throws Exception {
        SearchEnabledActivity home = home();
        // Suggestions are looked up only while the window is shown.
        show(home);
        // Submitting bottle stores it as a past search, which the prefix below must find.
        search(home, "bottle");
        home.searchViewMenuItem.expandActionView();
        SearchView searchView = (SearchView) home.searchViewMenuItem.getActionView();
        searchView.setQuery("bot", false);
        CursorAdapter suggestions = searchView.getSuggestionsAdapter();
        // The lookup does not finish inside setQuery, so waitFor polls until the adapter holds
        // exactly one suggestion.
        assertTrue(waitFor(() -> suggestions.getCount() == 1));

        // The request count taken here shows that picking a suggestion fills the query with it and
        // sends nothing.
        int sent = server.getRequests().size();
        home.onSuggestionClick(0);
        settle();
        assertEquals("bottle", searchView.getQuery().toString());
        assertEquals(sent, server.getRequests().size());

        home.findViewById(R.id.clear_history_button).performClick();
        // Emptying the query first makes typing bot again a change that starts a new lookup, which
        // now finds nothing after the clear.
        searchView.setQuery("", false);
        searchView.setQuery("bot", false);
        assertTrue(waitFor(() -> suggestions.getCount() == 0));
    }

    @Test
    public void aScannedCodeIsSearched() throws Exception {
        SearchEnabledActivity home = home();
        home.searchViewMenuItem.expandActionView();
        // The stand-in device has no back camera, so the scan item stays hidden.
        assertFalse(shadowOf(home).getOptionsMenu().findItem(R.id.actionbar_barcode_scan).isVisible());

        // The hidden item is clicked through the shadow, which reaches the activity's menu
        // handling all the same.
        shadowOf(home).clickMenuItem(R.id.actionbar_barcode_scan);
        // The scan is started for a result, so this intent is the one the scanner's answer is
        // delivered against.
        Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
        // The camera reports its error to the scanner's own handler, and the scanner stays open.
        Activity scanner = launch(scan);
        assertFalse(scanner.isFinishing());

        // receiveResult matches the started scan's request code and hands the barcode to the home
        // screen, which searches it as text.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("BARCODE_STRING_EXTRA", "036000101214"));
        settle();
        List<String> texts = visibleTexts(follow(home));
        assertTrue(texts.toString(), texts.containsAll(List.of("036000101214", "1 Result", "Sensitive Baby Wipes, 6 x 64 ct")));

        // the same from a product page, whose own screens answer with other request codes
        SearchEnabledActivity page = launch(new Intent(home, ProductDetailPageActivity.class)
                .putExtra("PRODUCT_ID_EXTRA", 10111).putExtra("PRODUCT_SKU_EXTRA", "SKU-10111"));
        page.searchViewMenuItem.expandActionView();
        shadowOf(page).clickMenuItem(R.id.actionbar_barcode_scan);
        scan = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("BARCODE_STRING_EXTRA", "036000101214"));
        settle();
        // The product page searches the barcode too and opens a list with the same product.
        assertTrue(visibleTexts(follow(page)).contains("Sensitive Baby Wipes, 6 x 64 ct"));
    }

    @Test
    public void aSubmitWhileASearchIsPendingSendsNothing() throws Exception {
        SearchEnabledActivity home = home();
        home.searchViewMenuItem.expandActionView();
        SearchView searchView = (SearchView) home.searchViewMenuItem.getActionView();
        int sent = server.getRequests().size();
        // Both submits happen before settle, so the first search is still pending when the second
        // arrives.
        searchView.setQuery("wipes", true);
        searchView.setQuery("bottle", true);
        settle();

        // Only requests to a path ending in /search with v equal to 2 are kept, and the queries
        // they carried are collected in order.
        List<String> searched = server.getRequests().subList(sent, server.getRequests().size()).stream()
                .filter(r -> r.getPath().endsWith("/search") && "2".equals(r.param("v")))
                .map(r -> r.param("q")).collect(Collectors.toList());
        // Only wipes was searched, so the second submit sent nothing.
        assertEquals(List.of("wipes"), searched);
    }
}
