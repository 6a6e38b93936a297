/*
 * Tests checkout from the cart's checkout button through to a placed or cancelled order. review()
 * signs in, fills the cart and returns the ReviewOrderActivity it opens. enterSecurityCode()
 * completes the security code screen the review starts for a result and replays that result to it.
 * Tests then use the review's buttons, footer lists, fragments and dialogs, and check what the
 * server recorded through last(), checkoutTotal(), footerRow() and lastAnswerMessage(). These
 * helpers are static so other tests, such as CardsTest, can reuse them.
 */
package com.evvalio.activity.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrodex.AppTest;
import com.dalrodex.R;
import com.dalrodex.activity.CartButtonEnabledActivity;
import com.dalrodex.activity.cart.RushShippingOptionActivity;
import com.dalrodex.activity.orders.CancelOrderActivity;
import com.dalrodex.activity.orders.OrderDetailActivity;
import com.dalrodex.app.IntentHelper;
import com.dalrodex.app.UserManager;
import com.dalrodex.fragment.cart.CartFragment;
import com.dalrodex.fragment.cart.CartFragmentTest;
import com.evvalio.activity.MyAccountActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Checkout: from the cart's checkout button through the review to the placed order. */
public class CheckoutTest extends AppTest {

    /** Each test starts signed out, over the stand-in's data files: an order spends the store credit and certificate. */
    @Before
    public void signedOut() {
        // Logout runs only when a user is signed in. settle() lets it finish before the server's
        // data is reset.
        if (UserManager.getUser().isLoggedIn()) {
            UserManager.logout();
            settle();
        }
        server.reset();
    }

    /** Signs in as the catalog's customer from the home screen's drawer, fills the cart and checks out. */
    static ReviewOrderActivity review(String... moreSkus) throws Exception {
        // The login button on the home screen opens the sign-in screen, which follow returns.
        CartButtonEnabledActivity home = CartFragmentTest.home();
        home.findViewById(R.id.login_button).performClick();
        Activity login = follow(home);
        ((EditText) login.findViewById(R.id.edit_text)).setText("pat@dalrodex.com");
        ((EditText) login.findViewById(R.id.edit_text_1)).setText("diapers1");
        login.findViewById(R.id.login_button).performClick();
        settle();
        // The recommended product is always added, so review() with no SKUs still yields a cart.
        // Each extra SKU is then added with quantity 1, one request at a time.
        CartFragment cart = CartFragmentTest.openCart(home);
        CartFragmentTest.addRecommended(cart);
        for (String sku : moreSkus) {
            Map<String, Object> params = new HashMap<>();
            params.put("sku", sku);
            params.put("qty", 1);
            home.addToCartRequest(params, false);
            settle();
        }
        // Taking the pending started activity clears whatever the sign-in or the adds launched.
        // The follow below then returns the screen the checkout button starts.
        shadowOf(home).getNextStartedActivity();
        cart.getView().findViewById(R.id.bottom_button).performClick();
        return follow(home);
    }

    /** Enters a security code on the screen the review opened and hands its result back. */
    static void enterSecurityCode(ReviewOrderActivity review, String code) throws Exception {
        // The review starts the security code screen for a result, and follow returns that screen.
        Activity cvv2 = follow(review);
        ((EditText) cvv2.findViewById(R.id.edit_text)).setText(code);
        cvv2.findViewById(R.id.next_button).performClick();
        settle();
        // The screen must finish once a code is submitted; whether the code is right is only
        // decided when the order is placed.
        assertTrue(cvv2.isFinishing());
        // Robolectric does not pass a result between activities by itself. The review's recorded
        // for-result intent is therefore replayed to it with RESULT_OK.
        shadowOf(review).receiveResult(shadowOf(review).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        settle();
    }

    @Test
    public void reviewAsksTheSecurityCodeRefusesAWrongOneAndPlacesTheOrderOnce() throws Exception {
        ReviewOrderActivity review = review("SKU-10321");
        // The payment answer asks for the security code pop-up, which is why the review opened the
        // code screen.
        assertTrue(last("cart_payment").getAnswer().contains("\"IsNeedCVV2Hopup\":true"));
        // peek leaves the intent in place, so enterSecurityCode can still take it below.
        Intent cvv2 = shadowOf(review).peekNextStartedActivityForResult().intent;
        assertEquals(CVV2Activity.class.getName(), cvv2.getComponent().getClassName());

        // The wrong code 999 is accepted by the screen itself. The server then refuses the order
        // with MessageCode 2, and the app shows the order_security_code alert.
        enterSecurityCode(review, "999");
        assertTrue(visibleTexts(review).toString(), visibleTexts(review).contains("Pat Lee"));
        review.findViewById(R.id.checkOutButton).performClick();
        settle();
        assertTrue(last("cart_place_order").getAnswer().contains("\"MessageCode\":\"2\""));
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(review.getString(R.string.order_security_code), shadowOf(alert).getMessage());
        // The alert's positive button opens the code screen again, and the next enterSecurityCode
        // call completes it.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        enterSecurityCode(review, "123");
        review.findViewById(R.id.checkOutButton).performClick();
        settle();
        Intent placed = shadowOf(review).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), placed.getComponent().getClassName());
        // The order id passed to the detail screen must be the one in the place-order answer.
        assertTrue(last("cart_place_order").getAnswer().contains("\"OrderId\":\"" + placed.getStringExtra("orderId") + "\""));
        // Once the order is placed, the cart's quantity answer reads 0.
        assertEquals("0", lastAnswerMessage("cart_total_quantity"));
        OrderDetailActivity detail = launch(placed);
        assertTrue(visibleTexts(detail).toString(), String.join(" ", visibleTexts(detail)).contains(placed.getStringExtra("orderId")));
        // The order used 12.5 of store credit, so My Account then shows $0.00.
        assertTrue(last("order_history_order_detail").getAnswer().contains("\"Credits\":12.5,"));
        MyAccountActivity account = launch(IntentHelper.createHomeIntent(detail, MyAccountActivity.class));
        assertEquals("$0.00", credits(account));

        detail.findViewById(R.id.returns_button).performClick();
        CancelOrderActivity cancel = follow(detail);
        cancel.findViewById(R.id.cancel_order_button).performClick();
        settle();
        assertTrue(visibleTexts(cancel).toString(), String.join(" ", visibleTexts(cancel)).contains("has been added to your account"));
        // Cancelling the order puts the 12.50 back. My Account is relaunched from its own intent,
        // so the footer is read again.
        assertEquals("$12.50", credits(launch(account.getIntent())));
    }

    /** The store credit that My Account's footer shows. */
    static String credits(MyAccountActivity account) {
        ListView list = account.findViewById(android.R.id.list);
        // The credit sits in the list's last adapter item. It is built with getView, so it can be
        // read whether or not it is on screen.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        return ((TextView) footer.findViewById(R.id.text_view_2)).getText().toString();
    }

    @Test
    public void payPalPageAnswersUnpaid() throws Exception {
        ReviewOrderActivity review = review();
        // The ispaypal extra opens the web page in its payment mode straight from a test Intent,
        // without any review button.
        Intent payPal = new Intent(review, WebViewActivity.class).putExtra("ispaypal", true);
        WebViewActivity page = launch(payPal);
        WebView webView = (WebView) page.findViewById(R.id.web_view);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.contains("PayPalShoppingCartCheckOut!ReturnForShoppingCart.qs?"));

        // The outside page hands the customer back to the shop's return address.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
        settle();
        assertEquals("Your PayPal payment was not completed.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Any result but RESULT_OK means the review must not treat the payment as done.
        assertTrue(shadowOf(page).getResultCode() != Activity.RESULT_OK);
    }

    @Test
    @Config(qualifiers = "w480dp-h2400dp")
    public void rushShippingChosenFromTheReview() throws Exception {
        // The first child row of the review's first group holds the button that opens the rush
        // shipping options.
        ReviewOrderActivity review = review("SKU-10321");
        enterSecurityCode(review, "123");
        ViewGroup list = (ViewGroup) review.findViewById(R.id.expListView);
        review.reviewCartAdapter.getChildView(0, 0, true, null, list).findViewById(R.id.button).performClick();
        RushShippingOptionActivity rush = follow(review);
        ListView units = (ListView) rush.findViewById(R.id.listview);
        ((CheckBox) units.getAdapter().getView(1, null, units).findViewById(R.id.row_checkbox)).setChecked(true);
        // Checking the unit at position 1 selects it, and the price line then reads $9.99.
        settle();
        assertEquals("$9.99", ((TextView) rush.findViewById(R.id.text_price_1)).getText().toString());
        rush.findViewById(R.id.bottom_button).performClick();
        settle();
        assertEquals(Activity.RESULT_OK, shadowOf(rush).getResultCode());

        // The rush screen's OK result is replayed to the review, which reloads the cart review
        // answer with the fee.
        shadowOf(review).receiveResult(shadowOf(review).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        settle();
        assertTrue(last("cart_review_cart").getAnswer().contains("\"RushShippingFee\":9.99"));
        View row = review.reviewCartAdapter.getChildView(0, 0, true, null, list);
        assertEquals(review.getString(R.string.rush_shipping_applied), ((TextView) row.findViewById(R.id.rush_shipping_message)).getText().toString());
        // the totals block, sized for its rows and the rush fees, shows them all
        show(review);
        assertTrue(visibleTexts(review).toString(), visibleTexts(review).contains("Order Total"));

        // the order takes the rush; the next cart of the same product starts without it
        review.findViewById(R.id.checkOutButton).performClick();
        settle();
        // A new cart of the same product is opened from the home screen after the order. Its
        // answer must carry a rush fee of 0.0.
        CartFragmentTest.addRecommended(CartFragmentTest.openCart(CartFragmentTest.home()));
        assertTrue(last("cart_shopping_cart").getAnswer().contains("\"RushShippingFee\":0.0"));
    }

    @Test
    public void aPaidUpOrderIsPlacedWithoutASecurityCode() throws Exception {
        ReviewOrderActivity review = review();
        // Nothing is owed and no code pop-up is wanted, so no code screen is completed, and
        // placing the order opens the order detail at once.
        assertTrue(last("cart_payment").getAnswer().contains("\"IsNeedPayment\":false,\"IsNeedCVV2Hopup\":false"));
        review.findViewById(R.id.checkOutButton).performClick();
        settle();
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(review).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w480dp-h2400dp")
    public void storeCreditAndGiftCertificatePayPartOfTheTotal() throws Exception {
        ReviewOrderActivity review = review("SKU-10321");
        enterSecurityCode(review, "123");
        // The credits row shows the 12.50 store credit as a negative amount, and the certificate
        // row shows a 35.00 discount.
        assertEquals("-$12.50", ((TextView) footerRow(review, R.id.footer_cart_info_list, "Credits").findViewById(R.id.rowCount)).getText().toString());
        View certificate = footerRow(review, R.id.footer_promo_list, review.getString(R.string.gift_card));
        assertEquals("-$35.00 discount applied", ((TextView) certificate.findViewById(R.id.text_view_1)).getText().toString().trim());
        double total = checkoutTotal();
        // the drawer, with no rows for them, totals before them
        assertEquals(total + 12.50 + 35.00, checkoutTotal("cart_shopping_cart"), 0.001);
        show(review);

        // The certificate row's image button takes the certificate off, which raises the total by
        // exactly 35.00.
        certificate.findViewById(R.id.image_button).performClick();
        settle();
        assertEquals(total + 35.00, checkoutTotal(), 0.001);
        // the reloaded totals reuse the laid-out rows, and the last one's label shows whole in the list's height
        show(review);
        ListView totals = (ListView) review.findViewById(R.id.footer_cart_info_list);
        TextView label = (TextView) totals.getChildAt(totals.getChildCount() - 1).findViewById(R.id.rowName);
        assertEquals("Order Total", label.getText().toString());
        int[] labelAt = new int[2], listAt = new int[2];
        label.getLocationInWindow(labelAt);
        totals.getLocationInWindow(listAt);
        // Both positions are in window coordinates. With the list at y 1000 and 300 tall, the
        // label must end at or above 1300.
        assertTrue(labelAt[1] + label.getHeight() <= listAt[1] + totals.getHeight());
        // Tapping the certificate row's second text, then dismissing the alert it shows, must
        // bring the total back to its first value.
        footerRow(review, R.id.footer_promo_list, review.getString(R.string.gift_card)).findViewById(R.id.text_view_2).performClick();
        settle();
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        settle();
        assertEquals(total, checkoutTotal(), 0.001);
    }

    @Test
    public void promoCodeAppliedDuringTheReview() throws Exception {
        ReviewOrderActivity review = review("SKU-10321");
        enterSecurityCode(review, "123");
        double total = checkoutTotal();

        ((EditText) review.findViewById(R.id.promocode_edit)).setText("SAVE10");
        // The done button sends the typed code, and an alert reports whether it was added.
        review.findViewById(R.id.done_button).performClick();
        settle();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(review.getString(R.string.add_code_success), shadowOf(alert).getMessage());
        alert.dismiss();
        settle();
        String answer = last("cart_review_cart").getAnswer();
        assertTrue(answer, answer.contains("\"PromotionCode\":\"SAVE10\""));
        // The reloaded review total must be lower than before the code was applied.
        assertTrue(checkoutTotal() < total);
    }

    @Test
    public void shippingMethodChangedDuringTheReview() throws Exception {
        ReviewOrderActivity review = review("SKU-10321");
        enterSecurityCode(review, "123");
        ListView footer = (ListView) review.findViewById(R.id.footer_cart_info_list);
        // The shipping change control sits in the footer row whose linearLayout2 is visible. Every
        // row is built with getView, so rows off screen are checked too.
        for (int i = 0; i < footer.getAdapter().getCount(); i++) {
            View row = footer.getAdapter().getView(i, null, footer);
            if (row.findViewById(R.id.linearLayout2).getVisibility() == View.VISIBLE) {
                row.findViewById(R.id.changeShip).performClick();
            }
        }
        settle();
        // The shipping choices open as the fragment tagged OrderReview. The radio button in its
        // row at position 1 is the one expected to send TWODAY.
        View options = review.getSupportFragmentManager().findFragmentByTag("OrderReview").getView();
        ListView list = (ListView) options.findViewById(R.id.listview);
        list.getAdapter().getView(1, null, list).findViewById(R.id.radio_0).performClick();
        options.findViewById(R.id.continue_button).performClick();
        settle();
        assertEquals("TWODAY", last("update_usps_shipping_method").param("shippingMethodCode"));
        assertTrue(last("cart_review_cart").getAnswer().contains("\"ShippingMethod\":\"TWODAY\""));
        // Continue removes the fragment again once the method is saved.
        assertEquals(null, review.getSupportFragmentManager().findFragmentByTag("OrderReview"));
    }

    @Test
    public void itemThatCantShipToTheAddressIsRemoved() throws Exception {
        ReviewOrderActivity review = review("SKU-20111");
        // SKU-20111 cannot ship to the account's address, so the review opens with the restriction
        // dialog. Its negative button removes the item, sending the SKU's number alone as itemid.
        AlertDialog restriction = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Free and Clear Laundry Detergent 100 oz can't ship to New York.", shadowOf(restriction).getMessage());
        restriction.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals("20111", last("cart_remove_quantity").param("itemid"));
        // The security code screen is still pending behind the dialog, so it is completed here.
        enterSecurityCode(review, "123");
        assertTrue(!last("cart_review_cart").getAnswer().contains("SKU-20111"));
    }

    @Test
    public void localDeliveryPhoneConfirmedThenOrderPlaced() throws Exception {
        ReviewOrderActivity review = review("SKU-10322");
        enterSecurityCode(review, "123");
        // SKU-10322 makes the review show the SHIP_FREIGHT fragment, which asks for a contact
        // phone.
        View confirm = review.getSupportFragmentManager().findFragmentByTag(ReviewOrderActivity.SHIP_FREIGHT).getView();
        ((EditText) confirm.findViewById(R.id.phone_txt)).setText("");
        // Digits are typed one at a time with append, as a user would type them. The number may be
        // formatted as it is typed, so checks below keep digits only.
        for (char digit : "2125550123".toCharArray()) {
            ((EditText) confirm.findViewById(R.id.phone_txt)).append(String.valueOf(digit));
        }
        confirm.findViewById(R.id.continue_button).performClick();
        settle();
        assertEquals("2125550123", last("cart_set_contact_phone_for_ceva").param("contactPhone").replaceAll("[^0-9]", ""));
        ViewGroup list = (ViewGroup) review.findViewById(R.id.expListView);
        String shown = null;
        // The phone appears in whichever group has a visible text_layout. If no group does, shown
        // stays null and the check below throws.
        for (int i = 0; i < review.reviewCartAdapter.getGroupCount(); i++) {
            View group = review.reviewCartAdapter.getGroupView(i, true, null, list);
            if (group.findViewById(R.id.text_layout).getVisibility() == View.VISIBLE) {
                shown = ((TextView) group.findViewById(R.id.text_phone)).getText().toString();
            }
        }
        assertEquals("2125550123", shown.replaceAll("[^0-9]", ""));

        review.findViewById(R.id.checkOutButton).performClick();
        settle();
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(review).getNextStartedActivity().getComponent().getClassName());
    }

    /** The total left to pay in the last answer of a cart call (the review's unless told). */
    static double checkoutTotal(String api) throws Exception {
        // Reads Cart.CheckoutTotal from the last answer of the API; a missing key throws
        // JSONException.
        return new JSONObject(last(api).getAnswer()).getJSONObject("Cart").getDouble("CheckoutTotal");
    }

    static double checkoutTotal() throws Exception {
        return checkoutTotal("cart_review_cart");
    }

    /** The row of the review's footer list (listId) that shows the text. */
    static View footerRow(ReviewOrderActivity review, int listId, String text) {
        // Rows are built through the adapter, so rows scrolled out of view are searched too.
        // FIND_VIEWS_WITH_TEXT matches text that contains the given text, ignoring case, and the
        // first row with such a match is returned.
        ListView list = (ListView) review.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            ArrayList<View> found = new ArrayList<>();
            row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return row;
            }
        }
        // No match fails the test with the text that was sought.
        throw new AssertionError("no row " + text);
    }

    static String lastAnswerMessage(String path) {
        // The regex keeps the quoted Message value. When the answer has no Message, replaceAll
        // matches nothing and the whole answer comes back unchanged.
        String answer = last(path).getAnswer();
        return answer.replaceAll(".*\"Message\":\"([^\"]*)\".*", "$1");
    }
}
