/*
 * Tests the reorder list of past purchases and the saved-for-later list, reached from the home
 * shortcut, the navigation drawer, a deep link and a product page. Each test starts signed out and
 * signs in through BabyRegistryTest's helpers when a screen asks for it. The static helpers tap
 * drawer entries and filter or sort rows, read the list's MyListItem rows from its adapter, and
 * collect the texts of a view tree or of the latest popup window, where confirmation messages
 * appear.
 */
package com.evvalio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import com.dalrodex.activity.DeepLinkActivity;
import android.view.View;
import android.widget.PopupWindow;
import org.robolectric.RuntimeEnvironment;
import java.time.Duration;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrodex.AppTest;
import com.evvalio.activity.pdp.ProductDetailPageActivity;
import com.dalrodex.R;
import com.dalrodex.activity.NavigationActivity;
import com.dalrodex.app.UserManager;
import com.evvalio.model.CartItem;
import com.evvalio.babyregistry.BabyRegistryTest;
import com.evvalio.model.MyListItem;
import com.dalrodex.fragment.easyreorder.MyListFilterAndSortFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

public class EasyReorderActivityTest extends AppTest {

    @Before
    public void signOut() {
        // Runs BabyRegistryTest's Before method on a new instance, so every test here begins
        // signed out.
        new BabyRegistryTest().signOut();
    }

    /** Taps an entry of the drawer's menu. */
    public static void drawer(Activity activity, String label) {
        ExpandableListView list = activity.findViewById(R.id.left_drawer);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Only group 0 is searched, so a label under another group is not found.
        for (int i = 0; i < adapter.getChildrenCount(0); i++) {
            // getChildView builds a fresh row with no view to reuse, so its texts are read by
            // walking the tree with texts.
            View row = adapter.getChildView(0, i, false, null, list);
            if (texts(row).contains(label)) {
                ((NavigationActivity) activity).onChildClick(list, row, 0, i, i);
                settle();
                return;
            }
        }
        // When no row of group 0 shows the label, the test fails with the label as the message.
        throw new AssertionError(label);
    }

    static List<String> rows(Activity list) {
        ListView view = list.findViewById(android.R.id.list);
        List<String> names = new ArrayList<>();
        // Names are read from the adapter, not the screen, so rows scrolled out of view count too,
        // in the adapter's order; each item must be a MyListItem.
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            names.add(((MyListItem) view.getAdapter().getItem(i)).ProductName);
        }
        return names;
    }

    /** Opens the filter and sort tabs and taps a row of one (text null: the row at 3). */
    static void chooseInTab(Activity activity, String key, String text) {
        activity.findViewById(R.id.btn_filter).performClick();
        settle();
        Fragment tabs = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("TAB_FRAGMENT");
        // The tab pages are child fragments of TAB_FRAGMENT; the wanted page is the
        // MyListFilterAndSortFragment whose key argument matches.
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (!(f instanceof MyListFilterAndSortFragment) || !key.equals(f.getArguments().getString("key"))) {
                continue;
            }
            ListView list = ((ListFragment) f).getListView();
            // Only the rows the ListView has laid out are children, so a row below the visible
            // area cannot be found.
            for (int i = 0; i < list.getChildCount(); i++) {
                // the row on the screen: the tap's work is posted on it
                View row = list.getChildAt(i);
                // With text null, the row at child index 3 is taken, counted from the first
                // visible row.
                if (text == null ? i == 3 : texts(row).contains(text)) {
                    list.performItemClick(row, i, i);
                    // Advancing the main looper by a second runs work the tap posted with a delay,
                    // before settle finishes the rest.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    settle();
                    return;
                }
            }
            // A matching tab without the row fails with the text; no matching tab fails with the
            // key and the fragments found.
            throw new AssertionError(text);
        }
        throw new AssertionError(key + " " + tabs.getChildFragmentManager().getFragments());
    }

    /** Lets a frame pass, so that lists lay out their rows again. */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static List<String> popupTexts() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // An empty list stands for no popup or a closed one, so callers can call contains without
        // a null check.
        return popup != null && popup.isShowing() ? texts(popup.getContentView()) : List.of();
    }

    /** The texts of a row that isn't on the screen. */
    static List<String> texts(View view) {
        // Collects every TextView's text depth first, a parent before its children, whether or not
        // the view is attached.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void homeShortcutSignsInAndListsPastPurchasesThatSortAndGoToTheCart() throws Exception {
        Activity home = BabyRegistryTest.home();
        // image_button_1 is the home shortcut to the reorder list; signed out, it leads to the
        // sign-in screen, after which the list opens.
        home.findViewById(R.id.image_button_1).performClick();
        Activity myList = BabyRegistryTest.signIn(follow(home), "pat@dalrodex.com");
        assertTrue(String.valueOf(myList), myList instanceof EasyReorderActivity);

        // the products of Pat's orders (other tests may place or cancel some), most often bought first
        List<String> bought = rows(myList);
        assertTrue(bought.toString(), bought.containsAll(List.of("Dalrodex Basics Diapers Size 1, 96 ct",
                "Sensitive Baby Wipes, 6 x 64 ct", "Free and Clear Laundry Detergent 100 oz", "Anti-Colic Bottle 9 oz, 3 pack")));
        ListView shown = myList.findViewById(android.R.id.list);
        // Each adjacent pair of adapter items is checked for non-increasing RelevancyScore, so the
        // first order is by score, highest first.
        for (int i = 1; i < bought.size(); i++) {
            assertTrue(((MyListItem) shown.getAdapter().getItem(i - 1)).RelevancyScore >= ((MyListItem) shown.getAdapter().getItem(i)).RelevancyScore);
        }
        assertTrue(visibleTexts(myList).contains(bought.size() + " Results"));

        // the filter button's tabs: a site, then a sort
        chooseInTab(myList, "Filter", "soap.dalrodex.com");
        assertEquals(List.of("Free and Clear Laundry Detergent 100 oz"), rows(myList));
        chooseInTab(myList, "Filter", "All Sites");
        chooseInTab(myList, "Sort", null);
        List<String> sorted = rows(myList);
        assertEquals(bought.size(), sorted.size());
        // The sort is picked by position; the check reads it as name order, with the first three
        // names strictly ascending.
        assertTrue(sorted.toString(), sorted.get(0).compareTo(sorted.get(1)) < 0 && sorted.get(1).compareTo(sorted.get(2)) < 0);

        ListView list = myList.findViewById(android.R.id.list);
        // The adapter changed with the sort, so a frame passes for the rows to be laid out again
        // before child 0 is read.
        frame();
        // the row's add button carries its row position as id
        BabyRegistryTest.find(list.getChildAt(0), ImageButton.class).performClick();
        settle();
        // Child 0 is the row at the first visible position, so that item's SKU is the one the cart
        // request must carry.
        MyListItem tapped = (MyListItem) list.getAdapter().getItem(list.getFirstVisiblePosition());
        assertEquals(tapped.getSku(), BabyRegistryTest.last("cart_add").param("sku"));
        assertEquals("MyList", BabyRegistryTest.last("cart_add").param("addedFrom"));
    }

    @Test
    public void cartItemSavedForLaterShowsInTheSavedListAndGoesBackToTheCart() throws Exception {
        Activity home = BabyRegistryTest.home();
        drawer(home, "Saved for Later");
        EasyReorderActivity saved = (EasyReorderActivity) BabyRegistryTest.signIn(follow(home), "pat@dalrodex.com");
        assertTrue(saved.isSavedforLater);

        // as the cart's context menu saves a line
        CartItem line = new CartItem();
        line.SKU = "SKU-10112";
        line.Quantity = 2;
        line.ProductId = 10112;
        line.CatalogId = 1;
        // addToSaveForLater saves the line and confirms with a popup holding item_saved_for_later.
        saved.addToSaveForLater(line);
        settle();
        assertTrue(popupTexts().contains(saved.getString(R.string.item_saved_for_later)));

        drawer(saved, "Saved for Later");
        // Opening the saved list again from the drawer loads a new activity, which shows the saved
        // product with its price.
        EasyReorderActivity list = (EasyReorderActivity) follow(saved);
        assertEquals(List.of("Overnight Diapers Size 3, 68 ct"), rows(list));
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).contains("$29.49"));
        // The saved item's own id, not its SKU, is what the move to the cart must send.
        String itemId = ((MyListItem) ((ListView) list.findViewById(android.R.id.list)).getAdapter().getItem(0)).SaveForLaterItemId;

        BabyRegistryTest.find(list.findViewById(android.R.id.list), ImageButton.class).performClick();
        settle();
        assertTrue(popupTexts().contains(saved.getString(R.string.added_to_cart)));
        assertEquals(itemId, BabyRegistryTest.last("cart_add_to_cart_from_saved_for_later").param("itemid"));
        // The quantity of 2 from the cart line carries over to the cart.
        assertEquals("2", BabyRegistryTest.last("cart_add_to_cart_from_saved_for_later").param("qty"));
        // The moved item leaves the shown list at once.
        assertTrue(rows(list).isEmpty());
        // the next load has it no more
        assertTrue(rows(launch(list.getIntent())).isEmpty());
    }

    @Test
    public void signedOutListLinkSignsInAndComesBack() throws Exception {
        BabyRegistryTest.home();
        // The deep link goes through DeepLinkActivity, which starts the reorder list.
        Activity link = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("dalrodex://Diapers/EasyReorder"))
                .setClass(RuntimeEnvironment.getApplication(), DeepLinkActivity.class));
        Activity list = follow(link);
        // Signed out, the list's request is answered with LoginRequired, and the list finishes
        // itself and leads to sign-in.
        assertTrue(BabyRegistryTest.last("get_easy_reorder").getAnswer().contains("LoginRequired"));
        assertTrue(list.isFinishing());
        // After sign-in the app comes back to the reorder list, which now has rows.
        Activity again = BabyRegistryTest.signIn(follow(list), "pat@dalrodex.com");
        assertTrue(String.valueOf(again), again instanceof EasyReorderActivity);
        assertTrue(rows(again).size() > 0);
    }

    @Test
    @Config(qualifiers = "w480dp-h2400dp")
    public void productPageSavesItsItemForLaterAfterSigningInAndTheSavedListShowsIt() throws Exception {
        BabyRegistryTest.home();
        // a customer of its own, whose saved list no other test changes
        BabyRegistryTest.registerCustomer("saver@dalrodex.com");
        Activity page = launch(new Intent(RuntimeEnvironment.getApplication(), ProductDetailPageActivity.class)
                .putExtra("PRODUCT_ID_EXTRA", 10212).putExtra("PRODUCT_SKU_EXTRA", "SKU-10212"));
        // signed out: the row asks to sign in first
        Activity login = launch(tapRow(page, android.R.id.list, "Save for Later"));
        // Signing in returns to the product page, which then saves the pending item by SKU with no
        // second tap.
        Activity resumed = BabyRegistryTest.signIn(login, "saver@dalrodex.com");
        assertTrue(String.valueOf(resumed), resumed instanceof ProductDetailPageActivity);
        assertEquals("SKU-10212", BabyRegistryTest.last("cart_add_to_save_for_later_by_sku").param("sku"));
        assertTrue(popupTexts().contains(resumed.getString(R.string.item_saved_for_later)));

        drawer(resumed, "Saved for Later");
        // The new customer's saved list holds only that product.
        assertEquals(List.of("Glass Bottle 5 oz"), rows(follow(resumed)));
    }
}
