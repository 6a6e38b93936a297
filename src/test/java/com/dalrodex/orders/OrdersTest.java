/*
 * Robolectric tests of the help centre, order history, order details, tracking, cancellation and
 * returns, all against the recorded test server. Each test starts signed out. orderHistory and
 * orderDetail chain sign-in, My Account, the history list and an order's detail, so later steps
 * start from a real screen. Return choices are made through list dialogs answered by pick. Label
 * printing goes through the PrintService shadow, which keeps the last job name in a static field
 * shared across tests.
 */
package com.dalrodex.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrodex.AppTest;
import com.dalrodex.R;
import com.dalrodex.account.AccountTest;
import com.dalrodex.app.IntentHelper;
import com.dalrodex.activity.orders.CancelOrderActivity;
import com.dalrodex.activity.orders.OrderDetailActivity;
import com.dalrodex.activity.orders.ReturnsActivity;
import com.dalrodex.activity.orders.ReturnsViewPrintLableActivity;
import com.evvalio.activity.HelpCenterActivity;
import com.evvalio.activity.LoginActivity;
import com.evvalio.activity.MyAccountActivity;
import com.evvalio.activity.cart.OrderHistoryActivity;
import com.evvalio.activity.cart.OrderTrackingDetailsActivity;
import com.evvalio.activity.pdp.ProductDetailPageActivity;
import com.evvalio.activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Orders, returns and the help centre. */
public class OrdersTest extends AppTest {

    @Before
    public void startSignedOut() {
        // Starting signed out makes orderHistory's sign-in, or a registration, the only way a test
        // reaches account data.
        AccountTest.signedOut();
    }

    static String lastPath() {
        // Answers the path of the newest recorded request. With no requests recorded, get(-1)
        // throws.
        return server.getRequests().get(server.getRequests().size() - 1).getPath();
    }

    @Test
    public void helpCentreListsTopicsFromTheContentHostAndOpensAnAnswer() throws Exception {
        SettingActivity settings = launch(IntentHelper.createHomeIntent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        ExpandableListView rows = settings.findViewById(android.R.id.list);
        rows.expandGroup(0);
        // performItemClick takes a flat list position, so the packed position of group 0, child 0
        // is converted first. The group must already be expanded for that child to have a flat
        // position.
        rows.performItemClick(null, rows.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        HelpCenterActivity help = follow(settings);
        ListView topics = help.findViewById(android.R.id.list);
        assertTrue(visibleTexts(help).toString(), visibleTexts(help).containsAll(List.of("Orders and Shipping", "Returns")));

        topics.performItemClick(null, 0, 0);
        settle();
        assertTrue(visibleTexts(help).toString(), visibleTexts(help).contains("What is rush shipping?"));
        topics.performItemClick(null, 1, 0);
        settle();
        // Opening the second topic fetches its content from the content host by id.
        assertEquals("/marquis/content/220", lastPath());
    }

    @Test
    public void theCartsRushShippingLinkOpensItsTopic() throws Exception {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), HelpCenterActivity.class).putExtra("INT_ID_EXTRA", 219);
        // Only requests made after this count is taken are searched, so requests left by earlier
        // tests cannot satisfy the check.
        int before = server.getRequests().size();
        launch(link);
        assertTrue(server.getRequests().subList(before, server.getRequests().size()).stream()
                .anyMatch(r -> r.getPath().equals("/marquis/content/219")));
    }

    /** Signs in, opens My Account, then the order history from its "View order history" row. */
    static OrderHistoryActivity orderHistory() throws Exception {
        MyAccountActivity account = AccountTest.myAccount("diapers1");
        // tapRow finds the row by its shown text, so this relies on that label being displayed.
        AccountTest.tapRow(account.findViewById(android.R.id.list), "View order history");
        return follow(account);
    }

    static OrderDetailActivity orderDetail(String orderId) throws Exception {
        OrderHistoryActivity history = orderHistory();
        AccountTest.tapRow(history.findViewById(R.id.listview), orderId);
        return follow(history);
    }

    @Test
    public void orderHistoryLeadsToAnOrderItsItemsPageAndItsShipmentTracking() throws Exception {
        OrderHistoryActivity history = orderHistory();
        assertTrue(visibleTexts(history).toString(), visibleTexts(history).containsAll(List.of("5100877", "5100231")));

        AccountTest.tapRow(history.findViewById(R.id.listview), "5100231");
        OrderDetailActivity detail = follow(history);
        String shown = String.join(" ", visibleTexts(detail));
        assertTrue(shown, shown.contains("5100231") && shown.contains("Shipped") && shown.contains("12 Elm Street"));

        ExpandableListView items = detail.findViewById(android.R.id.list);
        items.performItemClick(null, items.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProductDetailPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("SKU-10111", page.getStringExtra("PRODUCT_SKU_EXTRA"));

        items.performItemClick(null, items.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(0)), 0);
        OrderTrackingDetailsActivity tracking = follow(detail);
        shown = String.join(" ", visibleTexts(tracking));
        assertTrue(shown, shown.contains("1Z0000000000000001") && shown.contains("Nov 05,2026") && shown.contains("02:40 PM") && shown.contains("Delivered"));
        tracking.findViewById(R.id.tracking_code).performClick();
        Intent carrier = shadowOf(tracking).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, carrier.getAction());
        assertTrue(carrier.getDataString(), carrier.getDataString().contains("1Z0000000000000001"));
    }

    @Test
    public void cancellingAnOrderShowsTheRefundAndTheOrderAsCancelled() throws Exception {
        OrderDetailActivity detail = orderDetail("5100877");
        // The returns button leads to the cancel screen for this order.
        detail.findViewById(R.id.returns_button).performClick();
        CancelOrderActivity cancel = follow(detail);
        cancel.findViewById(R.id.cancel_order_button).performClick();
        settle();
        String shown = String.join(" ", visibleTexts(cancel));
        assertTrue(shown, shown.contains("1111"));

        // The detail screen is launched again with its first intent, so it reloads and shows the
        // new status. A second cancel attempt on the cancelled order ends in a dialog.
        OrderDetailActivity again = launch(detail.getIntent());
        assertTrue(visibleTexts(again).contains("Cancelled"));
        cancel = launch(cancel.getIntent());
        cancel.findViewById(R.id.cancel_order_button).performClick();
        settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Picks a row of the list dialog just shown. */
    static void pick(int which) {
        // Settling first lets the list dialog appear, and settling afterwards lets the chosen row
        // take effect before the caller reads the screen.
        settle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, 0);
        settle();
    }

    /** The platform's print service, which Robolectric lacks: it takes the job as a device's would. */
    @Implements(PrintManager.class)
    public static class PrintService {
        /**
         * Holds the name of the last print job. Being static, it lasts across tests until the next
         * print.
         */
        static String job;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter document, PrintAttributes attributes) {
            job = name;
            // No PrintJob is returned; the tests check only the name.
            return null;
        }
    }

    @Test
    @Config(qualifiers = "h340dp")
    public void aReusedReturnRowShowsItsOwnItemsChoices() throws Exception {
        // the order's items as its data file gives them, whichever return a test made before
        server.reset();
        OrderDetailActivity detail = orderDetail("5100231");
        detail.findViewById(R.id.returns_button).performClick();
        ReturnsActivity returns = follow(detail);
        returns.findViewById(R.id.row_checkbox).performClick();
        settle();
        returns.findViewById(R.id.returns_resolution_layout1).performClick();
        pick(0);
        // further down, the stroller's row is the one that showed the first item's choice
        ExpandableListView rows = returns.findViewById(R.id.expListView);
        // Child 2 of group 0 is the third item of the order.
        int stroller = rows.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 2));
        scrollTo(rows, stroller).findViewById(R.id.row_checkbox).performClick();
        settle();
        assertEquals(returns.getString(R.string.returns_select_problem),
                ((TextView) scrollTo(rows, stroller).findViewById(R.id.return_text_view_1)).getText().toString());
    }

    /** Scrolls the list as a finger does until the row at the flat position is shown, and answers it. */
    static View scrollTo(ExpandableListView rows, int position) {
        // Scrolls 120 pixels at a time toward the position until it lies between the first and
        // last visible rows.
        while (position < rows.getFirstVisiblePosition() || position > rows.getLastVisiblePosition()) {
            rows.scrollListBy(position < rows.getFirstVisiblePosition() ? -120 : 120);
            settle();
        }
        // getChildAt counts from the first visible row: with row 3 first and position 5 wanted,
        // this answers child 2.
        return rows.getChildAt(position - rows.getFirstVisiblePosition());
    }

    @Test
    @Config(shadows = PrintService.class, qualifiers = "w480dp-h2400dp")
    public void aReturnIsChosenReviewedSubmittedAndItsLabelPrinted() throws Exception {
        OrderDetailActivity detail = orderDetail("5100231");
        detail.findViewById(R.id.returns_button).performClick();
        ReturnsActivity returns = follow(detail);
        // a protection plan's row shows no "Details" button, which would do nothing
        assertFalse(visibleTexts(returns).toString(), visibleTexts(returns).contains(returns.getString(R.string.details)));
        returns.findViewById(R.id.done_button).performClick();
        // Pressing done before any item is checked shows this prompt instead of moving on.
        assertTrue(visibleTexts(returns).contains("Select at least one item"));

        returns.findViewById(R.id.row_checkbox).performClick();
        settle();
        returns.findViewById(R.id.returns_resolution_layout1).performClick();
        pick(0);
        returns.findViewById(R.id.returns_resolution_layout2).performClick();
        settle();
        // The second resolution list appears only after a settle that follows the first choice.
        pick(0);
        // the stroller, a wrong item too, is sent anew: "Send Correct Item(s)" makes a replacement order
        ExpandableListView rows = returns.findViewById(R.id.expListView);
        int stroller = rows.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 2));
        rows.getChildAt(stroller).findViewById(R.id.row_checkbox).performClick();
        settle();
        rows.getChildAt(stroller).findViewById(R.id.returns_resolution_layout1).performClick();
        pick(0);
        rows.getChildAt(stroller).findViewById(R.id.returns_resolution_layout2).performClick();
        pick(2);
        returns.findViewById(R.id.done_button).performClick();
        settle();
        returns.findViewById(R.id.submit_button).performClick();
        settle();
        String submitted = last("order_returns_submit_problems").param("ItemsInfo");
        assertTrue(submitted, submitted.contains("\"ActionType\":\"Refund\"") && submitted.contains("\"IssueTypeId\":1"));
        // The regex keeps only the digits of ReplaceOrderId. If the answer has no such field, or
        // has a line break, replaceAll leaves the whole answer in place.
        String replacement = last("order_returns_submit_problems").getAnswer().replaceAll(".*\"ReplaceOrderId\":\"([0-9]+)\".*", "$1");

        OrderDetailActivity again = launch(detail.getIntent());
        String shown = String.join(" ", visibleTexts(again));
        assertTrue(shown, shown.contains("Print Label"));
        // The order's detail now carries the return's issue title, and the detail screen offers a
        // label to print.
        assertTrue(AccountTest.lastAnswer("order_history_order_detail").contains("\"IssueTitle\":\"Wrong item received\""));
        again.findViewById(R.id.printlabel_button).performClick();
        settle();
        ReturnsViewPrintLableActivity label = follow(again);
        assertTrue(label.getIntent().getStringExtra("url").contains("/img/return_label_"));
        // Robolectric's web view takes no frame from its layout; it gets the one a device gives it.
        View page = label.findViewById(R.id.web_view);
        // Setting the right and bottom edges gives the web view the frame that printing reads.
        ReflectionHelpers.setField(page, "mRight", 320);
        ReflectionHelpers.setField(page, "mBottom", 360);
        label.findViewById(R.id.printlabel_button).performClick();
        // The shadow received the job under the name "PrintLabel".
        assertEquals("PrintLabel", PrintService.job);
        label.findViewById(R.id.done_button).performClick();
        // Done finishes the label screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(label).getResultCode());

        // The replacement order has its own detail page, which shows it as processing.
        shown = String.join(" ", visibleTexts(orderDetail(replacement)));
        assertTrue(shown, shown.contains(replacement) && shown.contains("Processing"));
    }

    @Test
    public void returnsHelpTellsHowToCallOrWriteToCustomerCare() throws Exception {
        OrderDetailActivity detail = orderDetail("5100231");
        detail.findViewById(R.id.returns_button).performClick();
        ReturnsActivity returns = follow(detail);
        // The returns help control shows how to reach customer care by phone.
        returns.findViewById(R.id.returns_help).performClick();
        settle();
        String shown = String.join(" ", visibleTexts(returns));
        assertTrue(shown, shown.contains("Call us at"));
    }

    @Test
    public void aNewCustomersOrderHistorySaysThereAreNoOrders() throws Exception {
        LoginActivity login = AccountTest.register("new@dalrodex.com");
        // A just-registered customer has no orders, so the empty message is shown and the list is
        // not.
        OrderHistoryActivity history = launch(IntentHelper.createHomeIntent(login, OrderHistoryActivity.class));
        assertTrue(history.findViewById(R.id.text_view_2).isShown());
        assertFalse(history.findViewById(R.id.listview).isShown());
    }
}
