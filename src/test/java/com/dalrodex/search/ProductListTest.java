/*
 * Drives the product list screens under Robolectric the way a user would. A search typed on the
 * home screen opens a list, and the tests then tap rows, scroll, open the filter and sort tabs,
 * and switch the layout. The static helpers build on each other: searched runs the home screen's
 * search, follows the activity it started and shows it, and products, tap, tapRow and page then
 * act on that list. The tests check what the list shows and, through the server's recorded
 * requests, what the app asked for.
 */
package com.dalrodex.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.dalrodex.AppTest;
import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.fragment.product.FilterFragment;
import com.dalrodex.fragment.product.SortFragment;
import com.evvalio.activity.ProductListPageActivity;
import com.evvalio.activity.pdp.ProductDetailPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class ProductListTest extends AppTest {

    @Before
    public void createProviders() {
        // Calls SearchTest's Before method on a new instance, so the search history provider is
        // registered here too before any search runs.
        new SearchTest().createProviders();
    }

    /** The product list that a search from the home screen opens. */
    static ProductListPageActivity searched(String text) throws Exception {
        SearchEnabledActivity home = SearchTest.home();
        SearchTest.search(home, text);
        // The search leaves the home screen as it is; the result list is the activity the home
        // screen started, which follow returns.
        ProductListPageActivity list = follow(home);
        show(list);
        return list;
    }

    static RecyclerView products(Activity list) {
        // The products sit in a RecyclerView under the platform list id, so callers can read its
        // adapter's item count and its layout manager.
        return list.findViewById(android.R.id.list);
    }

    /** Taps the row of a list that shows the text. */
    static void tap(ListView list, String text) {
        // The shadow looks up the index of a row whose views contain the text and clicks that
        // index; settle then runs the posted work, so the next screen or request is in place.
        shadowOf(list).performItemClick(shadowOf(list).findIndexOfItemContainingText(text));
        settle();
    }

    @Test
    public void aSubNavigationListsItsProductsAndScrollingLoadsTheNextPage() throws Exception {
        SearchEnabledActivity home = SearchTest.home();
        SearchTest.search(home, "sale");
        Activity sale = follow(home);
        show(sale);
        // The sale search opens a screen of sub navigations rather than products, and tapping one
        // of them leads to that sub navigation's product list.
        tap(sale.findViewById(android.R.id.list), "Sale Diapers");
        ProductListPageActivity list = follow(sale);
        show(list);

        assertTrue(visibleTexts(list).toString(), visibleTexts(list).containsAll(List.of("Sale Diapers", "35 Results")));
        // Before scrolling, the adapter holds 32 of the 35 results named in the header.
        assertEquals(32, products(list).getAdapter().getItemCount());

        // Scrolling far past the end reaches the last row, which makes the list load the next
        // page; after settle the adapter holds all 35.
        products(list).scrollBy(0, 100000);
        settle();
        assertEquals(35, products(list).getAdapter().getItemCount());
        assertEquals("1", last("search_sub_navigation").param("index"));
    }

    @Test
    public void aFewResultsSuggestOtherSitesAndNoneShowsTheEmptyView() throws Exception {
        ProductListPageActivity list = searched("shampoo");
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).contains("1 result in Household, beauty and health supplies"));
        // Row 0 is the suggestion of another site; tapping it opens a new product list there with
        // the one matching product.
        tapRow(list, 0);
        ProductListPageActivity soap = follow(list);
        assertTrue(visibleTexts(soap).toString(), visibleTexts(soap).containsAll(List.of("1 Result", "Daily Shampoo 25 oz")));

        list = searched("zebra");
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).contains("0 Results"));
        // An empty result offers the browse button instead of products; isShown is true only when
        // the button and all its parents are visible.
        assertTrue(list.findViewById(R.id.browse_button).isShown());
    }

    @Test
    public void filterSortSwitchAndOpenAProduct() throws Exception {
        ProductListPageActivity list = searched("diapers");
        list.findViewById(R.id.btn_filter).performClick();
        show(list);
        ListView filters = page(list, FilterFragment.class).getListView();
        // Picking Brand and then one of its values sends a new search with the value as
        // filter.Brand, and the count falls to 18.
        tap(filters, "Brand");
        tap(filters, "Evvalio");
        assertEquals("Evvalio", last("search").param("filter.Brand"));
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).contains("18 Results"));

        list.findViewById(R.id.btn_filter).performClick();
        show(list);
        tap(page(list, SortFragment.class).getListView(), "Price High to Low");
        assertEquals("Price High to Low", last("search").param("sort"));

        // The switcher flips between grid and linear layouts from either starting layout, so the
        // test records the current one and checks that it changed.
        boolean grid = products(list).getLayoutManager() instanceof GridLayoutManager;
        list.findViewById(R.id.btn_grid_list_switcher).performClick();
        assertEquals(!grid, products(list).getLayoutManager() instanceof GridLayoutManager);

        // After the layout change, show lays the rows out again so that row 0 has a view holder
        // for tapRow.
        show(list);
        tapRow(list, 0);
        // The product is not launched; the started intent is read to check the detail page and the
        // SKU extra.
        Intent product = shadowOf(list).getNextStartedActivity();
        assertEquals(ProductDetailPageActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("SKU-10541", product.getStringExtra("PRODUCT_SKU_EXTRA"));
    }

    @Test
    public void aTappedSelectedFilterIsRemovedAndAFilteredListAsksNoOtherSite() throws Exception {
        ProductListPageActivity list = searched("diapers");
        // 38 is the unfiltered count, which removing the filter must bring back later.
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).contains("38 Results"));
        list.findViewById(R.id.btn_filter).performClick();
        show(list);
        ListView filters = page(list, FilterFragment.class).getListView();
        tap(filters, "Price");
        // Requests sent before the price value is chosen are left out, so the check covers only
        // what that choice triggers.
        int sent = server.getRequests().size();
        tap(filters, "Under $20");
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).contains("4 Results"));
        // A filtered list asks no other site for counts, so none of the requests sent after the
        // choice may carry ReturnCountOnly=true.
        assertTrue(server.getRequests().subList(sent, server.getRequests().size()).stream()
                .noneMatch(r -> "true".equals(r.param("ReturnCountOnly"))));

        list.findViewById(R.id.btn_filter).performClick();
        show(list);
        // Tapping the selected value again removes it: the next search has no filter.Price, and
        // the count returns to 38.
        tap(page(list, FilterFragment.class).getListView(), "Under $20");
        assertEquals(null, last("search").param("filter.Price"));
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).contains("38 Results"));
    }

    /** A finger's tap on a row of the product list. */
    static void tapRow(Activity list, int position) {
        RecyclerView products = products(list);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the list
        // must have been shown before this call.
        View row = products.findViewHolderForAdapterPosition(position).itemView;
        // getLeft and getTop are relative to the RecyclerView, so the tap lands at the row's
        // centre in the coordinates that dispatchTouchEvent expects.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form a short tap that reaches the row
        // through the RecyclerView, as a finger's touch would.
        products.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        products.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** The page of the filter and sort tabs that holds the fragment of this type. */
    static ListFragment page(ProductListPageActivity list, Class<?> type) {
        // The filter and sort tabs live in the fragment tagged TAB_FRAGMENT, and their pages are
        // its child fragments, so the lookup goes through its child manager.
        Fragment tabs = list.getSupportFragmentManager().findFragmentByTag("TAB_FRAGMENT");
        // get throws when no page has the type, as happens when the tabs were not opened and shown
        // first.
        return (ListFragment) tabs.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }
}
