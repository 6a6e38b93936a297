/*
 * Tests the product detail page and the screens its section rows open. pdp() builds the launching
 * Intent from a product id and an optional SKU. rows() and tapRow() read and tap the page's
 * section list by title, and two find() overloads search a view tree by type or by exact text.
 * Where a child screen is started for a result, its result is replayed to the page with
 * receiveResult, then the page and the last request the server recorded are checked. messageOf and
 * runOutTimedDialogs read and run out the app's alerts.
 */
package com.evvalio.activity.pdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrodex.AppTest;
import com.dalrodex.R;
import com.dalrodex.activity.product.ImageGalleryActivity;
import com.dalrodex.stub.ShopError;
import com.dalrodex.stub.ShopRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The product detail page (products.md C1-C8, C13) against the shop server stand-in. */
@Config(qualifiers = "w480dp-h2400dp")
public class ProductDetailPageTest extends AppTest {

    /**
     * The SKU may be null; the tests for 10312, 10311, 10112 and 99999 pass only the id.
     */
    static Intent pdp(int productId, String sku) {
        return new Intent(RuntimeEnvironment.getApplication(), ProductDetailPageActivity.class)
                .putExtra("PRODUCT_ID_EXTRA", productId).putExtra("PRODUCT_SKU_EXTRA", sku);
    }

    /** The section rows of the page's list, as the user reads them. */
    static List<String> rows(Activity page) {
        ListView list = page.findViewById(android.R.id.list);
        List<String> rows = new ArrayList<>();
        // The loop starts after the header views, so only section items are listed. Each item's
        // String.valueOf is taken as its title.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            rows.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return rows;
    }

    /** Taps the section row with the given title. */
    static void tapRow(Activity page, String title) {
        ListView list = page.findViewById(android.R.id.list);
        // A missing title gives indexOf -1, so the position falls below the header count and the
        // assert reports the rows. With one header, -1 + 1 = 0 < 1.
        int position = rows(page).indexOf(title) + list.getHeaderViewsCount();
        assertTrue(title + " not in " + rows(page), position >= list.getHeaderViewsCount());
        // ListView children are only the rows on screen, so the child index is the position minus
        // the first visible position. Position 3 with row 0 first visible gives child 3.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
        settle();
    }

    static <T extends View> T find(View root, Class<T> type) {
        // Depth-first, root before children, in child order; the first match wins, and null means
        // none was found.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsTheProductWithItsSectionsAndRecommendations() throws Exception {
        ProductDetailPageActivity page = launch(pdp(10111, "SKU-10111"));
        List<String> texts = visibleTexts(page);
        assertTrue(texts.toString(), texts.containsAll(List.of("Dalrodex Basics Diapers Size 1, 96 ct", "$24.99", "Add to Cart")));
        assertEquals(List.of("Name", "Quantity", "Size", "Ecoupon", "Special Offer", "Information", "Reviews",
                "You May Also Like", "Save for Later"), rows(page));
        assertEquals("10111", last("up_sell").param("productId"));
    }

    @Test
    public void tappingTheImageOpensTheGalleryAndItsPageComesBack() throws Exception {
        ProductDetailPageActivity page = launch(pdp(10111, "SKU-10111"));
        find(page.findViewById(R.id.image_gallery), ImageView.class).performClick();
        Intent gallery = shadowOf(page).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // The gallery is opened with the product's two images.
        assertEquals(2, gallery.getStringArrayListExtra("ARGS_EXTRA").size());

        // A returned INT_ID_EXTRA of 1 makes the page's pager show its second image.
        shadowOf(page).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("INT_ID_EXTRA", 1));
        assertEquals(1, ((com.dalrodex.view.widget.ImagePager) page.findViewById(R.id.image_gallery)).getCurrentItem());
    }

    @Test
    public void aZipCodeChangesTheDeliveryMessageAndABadOneIsRefused() throws Exception {
        ProductDetailPageActivity page = launch(pdp(10111, "SKU-10111"));
        TextView delivery = page.findViewById(android.R.id.text1);
        // A three-digit ZIP is refused with an alert; five digits are accepted and sent as
        // shipTozip.
        enterZip(page, "123");
        assertEquals("Please enter a valid 5-digit ZIP code.", messageOf(ShadowDialog.getLatestDialog()));

        enterZip(page, "60601");
        assertEquals("60601", last("visitor_update").param("shipTozip"));
        assertTrue(delivery.getText().toString(), delivery.getText().toString().endsWith("60601"));
    }

    private static void enterZip(ProductDetailPageActivity page, String zip) {
        ListView list = page.findViewById(android.R.id.list);
        // The ZIP dialog opens from the list's first child row.
        list.getChildAt(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText(zip);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    static String messageOf(android.app.Dialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        // Returns null when the dialog has no standard message view.
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void theQuantityStepsUpAndNeverBelowOne() throws Exception {
        ProductDetailPageActivity page = launch(pdp(10111, "SKU-10111"));
        View plus = page.findViewById(R.id.add_quantity_button);
        View minus = page.findViewById(R.id.reduce_quantity_button);
        TextView count = page.findViewById(R.id.item_quantity_text);
        // Two taps on plus take 1 to 3. Four taps on minus would go below zero, but the count
        // stops at 1.
        plus.performClick();
        plus.performClick();
        settle();
        assertEquals("3", ((TextView) page.findViewById(R.id.item_quantity_text)).getText().toString());
        for (int i = 0; i < 4; i++) {
            page.findViewById(R.id.reduce_quantity_button).performClick();
            settle();
        }
        assertEquals("1", ((TextView) page.findViewById(R.id.item_quantity_text)).getText().toString());
    }

    @Test
    public void choosingAnotherSizeReloadsThePageWithThatItem() throws Exception {
        ProductDetailPageActivity page = launch(pdp(10111, "SKU-10111"));
        tapRow(page, "Size");
        // peek keeps the started Intent for receiveResult below, while follow still opens the
        // options screen.
        Intent started = shadowOf(page).peekNextStartedActivity();
        ProductOptionActivity options = follow(page);
        ListView list = options.findViewById(android.R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        // Picking the second of the two options finishes the screen. Once its result is replayed,
        // the page shows that item's $26.99 price.
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertTrue(options.isFinishing());

        shadowOf(page).receiveResult(started, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
        settle();
        assertTrue(visibleTexts(page).toString(), visibleTexts(page).contains("$26.99"));
    }

    @Test
    public void addToCartSendsTheItemAndQuantity() throws Exception {
        ProductDetailPageActivity page = launch(pdp(10111, "SKU-10111"));
        page.findViewById(R.id.add_quantity_button).performClick();
        page.findViewById(R.id.addToCartButton).performClick();
        settle();
        ShopRequest add = last("cart_add");
        assertEquals("SKU-10111", add.param("sku"));
        assertEquals("2", add.param("qty"));
        assertEquals("PDP", add.param("addedFrom"));
        // With no protection plan chosen, warranties is sent as an empty string.
        assertEquals("", add.param("warranties"));
    }

    @Test
    public void aFreightItemShowsTheLocalDeliveryNotesBeforeAdding() throws Exception {
        // For this freight item, the first Add to Cart click opens the local delivery notes
        // instead of adding. Only the notes' bottom button sends the add.
        ProductDetailPageActivity page = launch(pdp(10312, null));
        long before = count("cart_add");
        page.findViewById(R.id.addToCartButton).performClick();
        settle();
        assertEquals(before, count("cart_add"));
        android.support.v4.app.DialogFragment notes = (android.support.v4.app.DialogFragment) page.getSupportFragmentManager()
                .findFragmentByTag(page.getString(R.string.about_your_local_delivery));
        notes.getView().findViewById(R.id.bottom_button).performClick();
        settle();
        assertEquals("SKU-10312", last("cart_add").param("sku"));
    }

    @Test
    public void chosenProtectionPlansGoWithTheAdd() throws Exception {
        ProductDetailPageActivity page = launch(pdp(10311, null));
        page.findViewById(R.id.addToCartButton).performClick();
        settle();
        Intent started = shadowOf(page).peekNextStartedActivity();
        Activity plans = follow(page);
        android.widget.RadioGroup group = plans.findViewById(R.id.options_group);
        ((android.widget.RadioButton) group.getChildAt(0)).performClick();
        plans.findViewById(R.id.continue_button).performClick();
        assertTrue(plans.isFinishing());

        shadowOf(page).receiveResult(started, shadowOf(plans).getResultCode(), shadowOf(plans).getResultIntent());
        settle();
        ShopRequest add = last("cart_add");
        assertEquals("SKU-10311", add.param("sku"));
        assertTrue(add.param("warranties"), add.param("warranties").contains("\"NumberOfYears\":2"));
    }

    @Test
    public void outOfStockAsksToBeNotifiedAndChecksTheEmail() throws Exception {
        ProductDetailPageActivity page = launch(pdp(10112, null));
        Button button = page.findViewById(R.id.addToCartButton);
        assertEquals("Notify Me", button.getText().toString());
        button.performClick();
        NotifyMeActivity notify = follow(page);
        ((EditText) notify.findViewById(R.id.edit_text_1)).setText("60601");
        notify.findViewById(R.id.button).performClick();
        assertEquals("Please enter your email address.", messageOf(ShadowDialog.getLatestDialog()));

        ((EditText) notify.findViewById(R.id.edit_text)).setText("pat@dalrodex.com");
        notify.findViewById(R.id.button).performClick();
        settle();
        assertEquals("SKU-10112", last("product_notify_me").param("sku"));
        assertEquals("We will e-mail pat@dalrodex.com when this item is back in stock.", messageOf(ShadowDialog.getLatestDialog()));

        // A further press after the success leaves the email field empty.
        notify.findViewById(R.id.button).performClick();
        settle();
        assertEquals("", ((EditText) notify.findViewById(R.id.edit_text)).getText().toString());
    }

    @Test
    public void applyingTheEcouponShowsItAppliedOnTheReloadedPage() throws Exception {
        ProductDetailPageActivity page = launch(pdp(10111, "SKU-10111"));
        tapRow(page, "Ecoupon");
        Intent started = shadowOf(page).peekNextStartedActivity();
        EcouponIntroActivity coupon = follow(page);
        assertTrue(visibleTexts(coupon).toString(), visibleTexts(coupon).contains("Save $3"));
        coupon.findViewById(R.id.button).performClick();
        settle();
        assertEquals("DIAPER3", last("apply_ecoupon_code").param("ecouponCode"));
        AlertDialog added = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Added.", messageOf(added));
        added.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The coupon screen is only found finishing after the looper has run past its timed alert.
        runOutTimedDialogs();
        assertTrue(coupon.isFinishing());

        shadowOf(page).receiveResult(started, shadowOf(coupon).getResultCode(), shadowOf(coupon).getResultIntent());
        settle();
        assertTrue(last("product").getAnswer().contains("\"IsECouponApplied\":true"));
        tapRow(page, "Ecoupon");
        // Once the coupon is applied, tapping its row again starts no screen.
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void specialOffersListTheItemsCodesAndCopyOne() throws Exception {
        ProductDetailPageActivity page = launch(pdp(10111, "SKU-10111"));
        tapRow(page, "Special Offer");
        EcouponIntroActivity offers = follow(page);
        List<String> texts = visibleTexts(offers);
        assertTrue(texts.toString(), texts.containsAll(List.of("10% off baby basics", "Offer expires 2026-12-31", "BABY10")));

        TextView code = find(offers.findViewById(R.id.expListView), "BABY10");
        code.performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                offers.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("BABY10", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The copied code is also kept in EcouponIntroActivity's static promotionCode.
        assertEquals("BABY10", EcouponIntroActivity.promotionCode);
        AlertDialog copied = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The promo code has been copied.", messageOf(copied));
        copied.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runOutTimedDialogs();
        assertTrue(offers.isFinishing());
    }

    /** Runs the main looper past the 3 seconds after which the app's timed alerts close themselves. */
    static void runOutTimedDialogs() {
        // Idling 4 seconds runs past the 3-second close with one second to spare.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
    }

    static TextView find(View root, String text) {
        // Matches the whole text exactly, unlike findViewsWithText, so "BABY10" does not match
        // longer text that contains it.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void informationShowsTheDescriptionsAndTheHouseholdLimit() throws Exception {
        ProductDetailPageActivity page = launch(pdp(10111, "SKU-10111"));
        tapRow(page, "Information");
        ProductInformationActivity info = follow(page);
        assertEquals("10111", last("sale_limitation").param("id"));
        android.webkit.WebView web = find(info.getWindow().getDecorView(), android.webkit.WebView.class);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Soft, absorbent and made for sensitive skin.") && html.contains("Limit 4 per household"));
    }

    @Test
    public void informationIsShownWithoutTheLimitWhenTheLimitCannotBeLoaded() throws Exception {
        ProductDetailPageActivity page = launch(pdp(10111, "SKU-10111"));
        // Only the sale limitation call fails here. The finally block resets the server so this
        // override cannot reach other tests.
        server.api("sale_limitation", request -> {
            throw new ShopError("ServerError", "The service is not available.");
        });
        try {
            tapRow(page, "Information");
            ProductInformationActivity info = follow(page);
            // The failure must leave no dialog showing, and the description must still load
            // without the limit line.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            android.webkit.WebView web = find(info.getWindow().getDecorView(), android.webkit.WebView.class);
            assertNotNull(shadowOf(web).getLastLoadDataWithBaseURL());
            String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
            assertTrue(html, html.contains("Soft, absorbent and made for sensitive skin.") && !html.contains("per household"));
        } finally {
            server.reset();
        }
    }

    @Test
    public void recommendationsListTheSubNavigationsOtherProductsAndOpenOne() throws Exception {
        ProductDetailPageActivity page = launch(pdp(10111, "SKU-10111"));
        tapRow(page, "You May Also Like");
        Activity recommendations = follow(page);
        assertTrue(visibleTexts(recommendations).toString(), visibleTexts(recommendations).contains("Overnight Diapers Size 3, 68 ct"));
        // Taps the first row of the recommendations' RecyclerView, which must open that product's
        // page.
        androidx_click(recommendations);
        Intent next = shadowOf(recommendations).getNextStartedActivity();
        assertEquals(10112, next.getIntExtra("PRODUCT_ID_EXTRA", 0));
        assertEquals("SKU-10112", next.getStringExtra("PRODUCT_SKU_EXTRA"));
    }

    private static void androidx_click(Activity recommendations) {
        android.support.v7.widget.RecyclerView list = recommendations.findViewById(android.R.id.list);
        list.getChildAt(0).performClick();
    }

    @Test
    public void reviewsShowTheSummaryAndEachReview() throws Exception {
        ProductDetailPageActivity page = launch(pdp(10111, "SKU-10111"));
        tapRow(page, "Reviews");
        ProductReviewActivity reviews = follow(page);
        // One more settle before the review texts are read.
        settle();
        List<String> texts = visibleTexts(reviews);
        assertTrue(texts.toString(), texts.containsAll(List.of("Marketplace Reviews", "No leaks at night", "Soft", "Tabs tear")));
        assertEquals("10111", last("amazon_review_url").param("productId"));
    }

    @Test
    public void aProductTheServerNoLongerHasShowsItsError() throws Exception {
        launch(pdp(99999, null));
        // Id 99999 has no product, so the page shows the server's error message.
        assertEquals("The product 99999 is no longer available.", messageOf(ShadowDialog.getLatestDialog()));
    }
}
