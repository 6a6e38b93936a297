/*
 * Drives the browse screens as a user would. It opens a site's home screen, taps list rows by
 * their text and follows the screen each tap leads to. It then checks the texts shown, the extras
 * of the next intent and the parameters of the requests sent. The helpers tapRow and textsOf walk
 * views depth first to find a row by its text. started reads the next intent an activity started
 * without launching it, while follow yields the next screen for the test to check. LandingPageTest
 * reuses home and tapRow.
 */
package com.dalrodex.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import android.app.Dialog;
import android.app.SearchManager;

import com.dalrodex.AppTest;
import com.dalrodex.R;
import com.dalrodex.activity.yoyo.YoyoNavigationActivity;
import com.evvalio.activity.StealsAndDealsGroupsActivity;
import com.evvalio.crosssite.activity.CasaTypesActivity;
import com.evvalio.util.CMSUtil;
import com.dalrodex.diapers.activity.HomePageActivity;
import com.evvalio.activity.ProductListPageActivity;
import com.evvalio.crosssite.activity.CategoryBoxTypeActivity;
import com.evvalio.crosssite.activity.SubNavigationActivity;
import com.evvalio.model.SubNavigation;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Browsing: categories, their banners and boxes, reached from the home screen. */
public class BrowseTest extends AppTest {

    /** The home screen of a site (-1: the app's own), as the launcher or the site switch opens it. */
    static Activity home(int siteIndex) throws Exception {
        // Takes the site index itself, unlike SharedScreenBehaviourTest.home, which takes a
        // resource id. A negative index leaves SITE_INDEX_EXTRA out.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class);
        if (siteIndex >= 0) {
            intent.putExtra("SITE_INDEX_EXTRA", siteIndex);
        }
        return launch(intent);
    }

    /** Taps the row of the screen's list that shows the text, as a user does. */
    static void tapRow(Activity activity, String text) {
        // Needs the screen's list under android.R.id.list; any other view there fails the cast.
        tapRow((ListView) activity.findViewById(android.R.id.list), text);
    }

    static void tapRow(ListView list, String text) {
        // Only one scroll is tried. A row missing from the laid-out children triggers a jump to
        // the last item, so a middle row that is off screen both before and after the jump is not
        // found.
        if (!textsOf(list).contains(text)) {
            // Scrolls to the end, as a user does to reach the footers.
            list.setSelection(list.getCount() - 1);
            // Idling the main looper lets the list lay out again at the new selection before its
            // children are read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (textsOf(row).contains(text)) {
                // Children are numbered from the first visible row. With position 4 at the top,
                // the child at i = 2 is adapter position 6.
                int position = list.getFirstVisiblePosition() + i;
                // A row with its own click listener gets a plain click. Other rows go through
                // performItemClick, which reaches the list's item click listener with the adapter
                // position and id.
                if (row.hasOnClickListeners()) {
                    row.performClick(); // a footer with its own listener
                } else {
                    list.performItemClick(row, position, list.getItemIdAtPosition(position));
                }
                // Settles the posted work, and stops at the first row that shows the text.
                settle();
                return;
            }
        }
        throw new AssertionError(text + " not in " + textsOf(list));
    }

    /**
     * Collects non-empty texts depth first, in child order, and a TextView with empty text adds
     * nothing. For example, a row with the title Diapers and a blank subtitle gives just
     * [Diapers].
     */
    static List<String> textsOf(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(textsOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static Intent started(Activity activity) {
        // Robolectric removes the intent from its queue, so each started intent is read only once.
        // A null result means nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aSubCategoryOpensItsProductList() throws Exception {
        Activity home = home(-1);
        tapRow(home, "Diapering");
        Activity category = follow(home);
        assertTrue(category instanceof SubNavigationActivity);
        // The category screen's action bar title is the text of the tapped row.
        assertEquals("Diapering", ((SubNavigationActivity) category).getSupportActionBar().getTitle());
        assertTrue(visibleTexts(category).containsAll(List.of("Diapers", "Wipes")));

        tapRow(category, "Diapers");
        // A subcategory row only starts the product list; here the intent is read, not launched.
        Intent list = started(category);
        assertEquals(ProductListPageActivity.class.getName(), list.getComponent().getClassName());
        // The navigation travels as a parcelable SubNavigation, and its Id names the category.
        assertEquals("1011", ((SubNavigation) list.getParcelableExtra("NAVIGATION_EXTRA")).Id);
        assertEquals("Diapers", list.getStringExtra("TITLE_EXTRA"));
    }

    @Test
    public void aCategoryBoxModuleOpensTheProductListOfItsLink() throws Exception {
        Activity home = home(-1);
        tapRow(home, "Diapering");
        Activity category = follow(home);
        tapRow(category, "Wipes");
        Activity boxes = follow(category);
        assertTrue(boxes instanceof CategoryBoxTypeActivity);
        assertTrue(visibleTexts(boxes).toString(), visibleTexts(boxes).containsAll(List.of("Sensitive Wipes", "Wipes Warmers")));

        tapRow(boxes, "Wipes Warmers");
        Intent list = started(boxes);
        // A box opens the product list of its link, with the box's own name as the title.
        assertEquals("1011", ((SubNavigation) list.getParcelableExtra("NAVIGATION_EXTRA")).Id);
        assertEquals("Wipes Warmers", list.getStringExtra("TITLE_EXTRA"));
    }

    /** The message of the dialog shown last. */
    static String dialogMessage() {
        // Returns null when no dialog was shown, or when the latest one has no
        // android.R.id.message view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void theCategoryBannerLeadsToTheDealsGroupsAndAnOfferToItsCategory() throws Exception {
        Activity home = home(-1);
        tapRow(home, "Diapering");
        Activity category = follow(home);
        ListView list = category.findViewById(android.R.id.list);
        // The list's first child is the header that holds the category banner.
        list.getChildAt(0).findViewById(R.id.banner).performClick();
        settle();
        // The banner's link goes out through url_helper URL-encoded, with each slash as %2F.
        assertEquals("%2Fseasonal%2Fsteals-deals2", last("url_helper").param("url"));

        Activity groups = follow(category);
        assertTrue(groups instanceof StealsAndDealsGroupsActivity);
        assertEquals("Steals & Deals", ((StealsAndDealsGroupsActivity) groups).getSupportActionBar().getTitle());
        assertTrue(visibleTexts(groups).containsAll(List.of("Diapers & Wipes", "Feeding")));

        tapRow(groups, "Feeding");
        Activity offers = follow(groups);
        assertTrue(visibleTexts(offers).containsAll(List.of("Bottles 2 for 1", "Enter code BOTTLES at checkout")));
        tapRow(offers, "Bottles 2 for 1");
        // An offer row leads back into the category it belongs to.
        Activity feeding = follow(offers);
        assertTrue(feeding instanceof SubNavigationActivity);
        assertTrue(visibleTexts(feeding).containsAll(List.of("Feeding", "Bottles", "Formula")));
    }

    @Test
    public void tappingTheDealsBannerKeepsTheGroupsOpen() throws Exception {
        Activity home = home(-1);
        // Opens the deals link directly, instead of going through a category banner.
        CMSUtil.switchScreenToTurn("/seasonal/steals-deals2", home, 0);
        settle();
        Activity groups = follow(home);
        settle();
        ListView list = groups.findViewById(android.R.id.list);
        View banner = list.getChildAt(0);
        // the banner's height comes with its image, which may still be on its way
        banner.findViewById(R.id.banner).setMinimumHeight(160);
        assertTrue(waitFor(() -> banner.getHeight() > 0));
        // Taps the banner's centre in list coordinates; for example, with a top of 0 and a height
        // of 160, y is 80.
        float x = banner.getWidth() / 2f, y = banner.getTop() + banner.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down event and an up event 50 ms later, at one point, go through the list's own touch
        // handling as a finger does, instead of calling performClick.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets a second of posted work run, such as the click the list posts after the up event.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Tapping the banner on its own page must neither start another screen nor close this one.
        assertNull(shadowOf(groups).getNextStartedActivity());
        assertFalse(groups.isFinishing());
    }

    @Test
    public void offerCodesAndDetailsAndPromoOffers() throws Exception {
        Activity home = home(-1);
        CMSUtil.switchScreenToTurn("/promo-offers", home, 0);
        settle();
        Activity promo = follow(home);
        assertEquals("Promo Offers", ((StealsAndDealsGroupsActivity) promo).getSupportActionBar().getTitle());
        // The promo offers request must carry the user's session.
        assertTrue(last("get_promo_offers").param("SessionId") != null);

        CMSUtil.switchScreenToTurn("/seasonal/steals-deals2", home, 0);
        settle();
        Activity groups = follow(home);
        tapRow(groups, "Diapers & Wipes");
        Activity offers = follow(groups);
        // Form encoding turns spaces into + and & into %26.
        assertEquals("Diapers+%26+Wipes", last("get_steals_and_deals_2_details").param("groupName"));
        List<String> texts = visibleTexts(offers);
        assertTrue(texts.toString(), texts.containsAll(List.of("Enter code WIPES15 at checkout", "No code necessary")));
        // An offer's details stay hidden until its button is pressed.
        assertFalse(texts.contains("Not valid on gift cards."));
        ListView list = offers.findViewById(android.R.id.list);
        list.getChildAt(0).findViewById(R.id.button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(visibleTexts(offers).contains("Not valid on gift cards."));
    }

    @Test
    public void anUnknownLinkShowsTheServersErrorAndAScriptLinkIsIgnored() throws Exception {
        Activity home = home(-1);
        int before = server.getRequests().size();
        // A javascript: link is dropped before any request is made, so the request count stays as
        // it was.
        CMSUtil.switchScreenToTurn("javascript:void(0)", home, 0);
        settle();
        assertEquals(before, server.getRequests().size());

        CMSUtil.switchScreenToTurn("/no-such-page", home, 0);
        settle();
        // The server's message for an unknown page is shown in a dialog, and no screen starts.
        assertEquals("The page /no-such-page was not found.", dialogMessage());
        assertNull(started(home));
    }

    @Test
    public void aLinkToACategoryThatIsGoneTellsTheUser() throws Exception {
        Activity home = home(-1);
        CMSUtil.translateAPI("/Search!Navigation.qs?CategoryId=999", home, 0);
        // Launching the intent that the link started lets the category screen find the category
        // gone and show no_item as a toast.
        Activity category = launch(started(home));
        assertEquals(category.getString(R.string.no_item), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void holidayGiftsOpenTheirDealsAndTheirProductLists() throws Exception {
        Activity home = home(-1);
        tapRow(home, "Holiday Gifts");
        Activity holiday = follow(home);
        assertTrue(visibleTexts(holiday).containsAll(List.of("Holiday Gifts", "Gifts for Baby", "Stocking Stuffers")));

        tapRow(holiday, "Stocking Stuffers");
        Intent list = started(holiday);
        assertEquals("9012", ((SubNavigation) list.getParcelableExtra("NAVIGATION_EXTRA")).Id);
        // The gift row's sort argument travels to the product list as ARGS_EXTRA, unchanged.
        assertEquals("&sort=Price Low to High", list.getStringExtra("ARGS_EXTRA"));
        assertEquals("Stocking Stuffers", list.getStringExtra("TITLE_EXTRA"));

        tapRow(holiday, "Gifts for Baby");
        Activity deals = follow(holiday);
        assertTrue(visibleTexts(deals).containsAll(List.of("Gifts for Baby", "Deals of the Day Best Deal",
                "Lightweight Stroller", "$149.99", "$119.99(20% OFF)", "Gear & Travel")));
        // The deal's shopping button opens the product page, which is identified by
        // PRODUCT_ID_EXTRA.
        deals.findViewById(R.id.shoppingButton).performClick();
        Intent product = started(deals);
        assertEquals(10311, product.getIntExtra("PRODUCT_ID_EXTRA", 0));

        tapRow(deals, "Gear & Travel");
        Activity group = follow(deals);
        assertEquals("Gear+%26+Travel", last("landingpage_get_steals_group").param("groupName"));
        assertTrue(visibleTexts(group).toString(), visibleTexts(group).containsAll(
                List.of("Deals of the Day ", "Stroller Week", "Today only", "20% off car seats")));
        tapRow(group, "20% off car seats");
        assertEquals(10321, started(group).getIntExtra("PRODUCT_ID_EXTRA", 0));
        ListView rows = group.findViewById(android.R.id.list);
        // The container of the group's first row follows its link through url_helper.
        rows.getChildAt(0).findViewById(R.id.linearlayout_container).performClick();
        settle();
        assertEquals("%2Fbaby-gear", last("url_helper").param("url"));
    }

    @Test
    public void theClothingListOpensTheBannerListOfAClothingCategory() throws Exception {
        Activity home = home(-1);
        tapRow(home, "Clothing");
        Activity clothing = follow(home);
        assertTrue(visibleTexts(clothing).containsAll(List.of("Clothing", "Baby Clothes", "Shoes")));
        tapRow(clothing, "Baby Clothes");
        Activity sub = follow(clothing);
        // The clothing list marks the next screen with isClothing. Its rows then open banner lists
        // by link instead of by a navigation id.
        assertTrue(sub.getIntent().getBooleanExtra("isClothing", false));
        tapRow(sub, "Sleepwear");
        Intent list = started(sub);
        assertEquals("/subcat-sleepwear-1042", list.getStringExtra("bannerLink"));
        assertTrue(list.getBooleanExtra("isBannerList", false));
        assertEquals("All Sleepwear", list.getStringExtra("TITLE_EXTRA"));
    }

    @Test
    public void aSaleCategoryFollowsItsLink() throws Exception {
        Activity home = home(-1);
        CMSUtil.switchScreenToTurn("/Product/Sale.aspx", home, 0);
        settle();
        Activity sale = follow(home);
        assertTrue(visibleTexts(sale).containsAll(List.of("Sale", "Sale Diapers")));
        tapRow(sale, "Sale Diapers");
        Activity category = follow(sale);
        assertTrue(category instanceof SubNavigationActivity);
        // A Sale row opens a category screen that still shows the Sale heading.
        assertTrue(visibleTexts(category).containsAll(List.of("Sale", "Sale Diapers")));
    }

    @Test
    public void aCasaTypeOpensTheProductListFilteredByIt() throws Exception {
        Activity home = home(5);
        tapRow(home, "Kitchen");
        Activity sub = follow(home);
        tapRow(sub, "Cookware");
        // A category with types opens a CasaTypesActivity that lists them, instead of the product
        // list.
        Activity types = follow(sub);
        assertTrue(types instanceof CasaTypesActivity);
        assertTrue(visibleTexts(types).containsAll(List.of("Cookware", "Pots", "Pans")));
        tapRow(types, "Pans");
        Intent list = started(types);
        assertEquals("6011", ((SubNavigation) list.getParcelableExtra("NAVIGATION_EXTRA")).Id);
        assertEquals("Pans", list.getStringExtra("TITLE_EXTRA"));
        // Launching the list makes it search, and the chosen type rides on that request as
        // filter.Type.
        launch(list);
        assertEquals("Pans", last("search_sub_navigation").param("filter.Type"));

        // the type belongs to its own list: a subcategory's list opened after it sends none
        tapRow(sub, "Bakeware");
        Activity bakeware = follow(sub);
        assertTrue(bakeware instanceof ProductListPageActivity);
        assertNull(last("search_sub_navigation").param("filter.Type"));
        assertTrue(visibleTexts(bakeware).contains("Nonstick Baking Sheet"));
    }

    @Test
    public void theToddlerShopShowsItsRoomPottyAndCharacterBannersWhichOpenTheirPages() throws Exception {
        Activity home = home(5);
        tapRow(home, "Toddler Shop");
        Activity toddler = follow(home);
        // The Toddler Shop's header is the list's first child, and it holds two banners.
        ViewGroup header = (ViewGroup) ((ListView) toddler.findViewById(android.R.id.list)).getChildAt(0);
        assertEquals(2, header.getChildCount());
        header.getChildAt(0).findViewById(R.id.banner).performClick();
        settle();
        Activity rooms = follow(toddler);
        assertTrue(visibleTexts(rooms).containsAll(List.of("Shop by Room", "Toddler Bedroom")));

        // a room's type links back to the Toddler Shop, which shows its banners again
        tapRow(rooms, "Toddler Bedroom");
        tapRow(rooms, "Toddler Beds");
        Activity linked = follow(rooms);
        assertEquals(2, ((ViewGroup) ((ListView) linked.findViewById(android.R.id.list)).getChildAt(0)).getChildCount());
        // back goes from the types to the rooms, then leaves the page
        rooms.onBackPressed();
        settle();
        assertFalse(rooms.isFinishing());
        assertTrue(visibleTexts(rooms).toString(), visibleTexts(rooms).contains("Toddler Bedroom"));
        rooms.onBackPressed();
        assertTrue(rooms.isFinishing());
    }

    @Test
    public void shopByAgeOpensTheNavigationsOfAnAge() throws Exception {
        Activity home = home(4);
        tapRow(home, "Shop by Age");
        Activity ages = follow(home);
        assertTrue(visibleTexts(ages).containsAll(List.of("Shop by Age", "0-12 Months", "1-2 Years")));
        tapRow(ages, "1-2 Years");
        Intent next = started(ages);
        assertEquals(YoyoNavigationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1-2 Years", next.getStringExtra("TITLE_EXTRA"));
        // The default of -1 tells a missing shopWay apart from a stored 0.
        assertEquals(0, next.getIntExtra("shopWay", -1));
    }

    @Test
    public void theBrandsAreListedByLetterAndABrandOpensItsProducts() throws Exception {
        Activity home = home(2);
        tapRow(home, "Shop by Brand");
        Activity all = follow(home);
        ListView list = all.findViewById(R.id.listview);
        // The brand list puts a letter header before the names that start with that letter, in
        // order. textsOf reads the whole list, headers included.
        assertEquals(List.of("A", "Amberly", "E", "Evvalio", "V", "Velora", "Velvet Leaf"), textsOf(list));
        tapRow(list, "Velora");
        Intent search = started(all);
        // A brand opens a search for its own name, passed as the SearchManager query.
        assertEquals("Velora", search.getStringExtra(SearchManager.QUERY));
        assertEquals("Velora", search.getStringExtra("TITLE_EXTRA"));
    }

    @Test
    public void theFeaturedCharactersLeadToAllOfThemSortedUnderTheirLetters() throws Exception {
        Activity home = home(4);
        tapRow(home, "Shop by Character");
        Activity featured = follow(home);
        // Featured characters keep the order given, with a view_all row after them.
        assertEquals(List.of("Robot Rex", "Ada Owl", "Bubbles", featured.getString(R.string.view_all)),
                textsOf(featured.findViewById(android.R.id.list)));
        tapRow(featured, featured.getString(R.string.view_all));
        Activity all = follow(featured);
        // Only the first seven texts are compared: the letters, each followed by the names under
        // it.
        assertEquals(List.of("A", "Ada Owl", "Alba Fox", "B", "Bubbles", "C", "Captain Kite"),
                textsOf(all.findViewById(R.id.listview)).subList(0, 7));
    }
}
