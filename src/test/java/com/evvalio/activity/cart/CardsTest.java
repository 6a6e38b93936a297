/*
 * Tests how shipping addresses and credit cards are added, chosen, edited and deleted. They are
 * reached either from the checkout review, through CheckoutTest.review and enterSecurityCode, or
 * from My Account's Credit Cards row. Each test walks from screen to screen with follow, taps or
 * fills views, and hands control back with returnTo. It then checks the last request or answer the
 * server recorded for an API, through CheckoutTest.last. addCard and cardList are the shared
 * steps, and each test begins from AccountTest.signedOut.
 */
package com.evvalio.activity.cart;

import static com.dalrodex.account.AccountTest.returnTo;
import static com.evvalio.activity.cart.CheckoutTest.enterSecurityCode;
import static com.evvalio.activity.cart.CheckoutTest.last;
import static com.evvalio.activity.cart.CheckoutTest.review;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import android.support.v7.widget.RecyclerView;

import com.dalrodex.AppTest;
import com.dalrodex.R;
import com.dalrodex.account.AccountTest;
import com.dalrodex.activity.account.AddressActivity;
import com.dalrodex.activity.account.AddressListActivity;
import com.dalrodex.activity.account.CreditCardActivity;
import com.dalrodex.activity.account.CreditCardListActivity;
import com.evvalio.activity.MyAccountActivity;

import org.junit.Before;
import org.junit.Test;

/** The customer's addresses and cards, changed during the checkout's review and from My Account. */
public class CardsTest extends AppTest {

    /**
     * Every test signs in on its own path, so each must begin with no session.
     */
    @Before
    public void signedOut() {
        AccountTest.signedOut();
    }

    /**
     * Visible texts are joined with spaces, so a contains check can find a card's last four digits
     * inside a longer row text. The same string serves as the assertion's failure message.
     */
    static String shown(Activity activity) {
        return String.join(" ", visibleTexts(activity));
    }

    /** Fills the add-card screen with a card billed to the first listed address and saves it. */
    static void addCard(CreditCardActivity card, String number) {
        // Focus is placed on the number field first so that the move to the security code field is
        // a real focus change.
        card.findViewById(R.id.cc_number_txt).requestFocus();
        ((EditText) card.findViewById(R.id.cc_number_txt)).setText(number);
        card.findViewById(R.id.cc_cvv2_txt).requestFocus(); // the number is formatted as focus leaves it
        ((EditText) card.findViewById(R.id.cc_cvv2_txt)).setText("321");
        ((EditText) card.findViewById(R.id.cc_date_txt)).setText("08/29");
        ((RecyclerView) card.findViewById(android.R.id.list)).getChildAt(0).performClick();
        // settle() follows each click that sends a request, before the caller returns to the list
        // and reads it.
        card.findViewById(R.id.add_button).performClick();
        settle();
    }

    /**
     * Opens My Account through AccountTest.myAccount, taps its Credit Cards row, and returns the
     * screen that tap started.
     */
    static CreditCardListActivity cardList() throws Exception {
        MyAccountActivity account = AccountTest.myAccount("diapers1");
        AccountTest.tapRow(account.findViewById(android.R.id.list), "Credit Cards");
        return follow(account);
    }

    @Test
    public void shippingAddressAddedAndPickedDuringTheReview() throws Exception {
        // Adding SKU-10321 gives the review something to pay for. The security code screen the
        // review opens is then completed before anything else is tapped.
        ReviewOrderActivity review = review("SKU-10321");
        enterSecurityCode(review, "123");
        review.findViewById(R.id.changeShip).performClick();
        AddressListActivity book = follow(review);
        shadowOf(book).clickMenuItem(R.id.actionbar_add);
        AddressActivity add = follow(book);
        ((EditText) add.findViewById(R.id.first_name_txt)).setText("Pat Lee");
        ((EditText) add.findViewById(R.id.address_line1_txt)).setText("34 Oak Avenue");
        ((EditText) add.findViewById(R.id.city_txt)).setText("Brooklyn");
        ((EditText) add.findViewById(R.id.state_txt)).setText("NY");
        ((EditText) add.findViewById(R.id.zip_code_txt)).setText("11201");
        ((EditText) add.findViewById(R.id.phone_txt)).setText("2125550123");
        add.findViewById(R.id.add_button).performClick();
        settle();
        // returnTo hands control back to the address list once the add screen has finished.
        returnTo(book, add);
        RecyclerView rows = book.findViewById(android.R.id.list);
        // The new address is expected as the list's last row, so the last child is the one picked.
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        returnTo(review, book);
        // The id of the new address is taken from the add call's answer with a regex that keeps
        // only the quoted Message value. An answer holding "Message":"A7" gives A7, and the select
        // call must send that same addressId.
        assertEquals(last("customer_add_address").getAnswer().replaceAll(".*\"Message\":\"([^\"]*)\".*", "$1"),
                last("customer_select_shipping_address").param("addressId"));
        assertTrue(shown(review), shown(review).contains("34 Oak Avenue"));
    }

    @Test
    public void cardAddedThenTheSavedOneChosenFromPaymentInfo() throws Exception {
        ReviewOrderActivity review = review("SKU-10321");
        enterSecurityCode(review, "123");
        review.findViewById(R.id.changeCard).performClick();
        PaymentInfoActivity payment = follow(review);
        payment.findViewById(R.id.add_button).performClick();
        CreditCardActivity card = follow(payment);
        // Only this card's last four digits, 4444, should come back, masked, in the payment answer
        // checked below.
        addCard(card, "5555555555554444");
        returnTo(payment, card);
        returnTo(review, payment);
        String added = last("customer_add_credit_card").getAnswer().replaceAll(".*\"Message\":\"([^\"]*)\".*", "$1");
        assertEquals(added, last("customer_select_credit_card").param("creditCardId"));
        // The card number in the answer is expected fully masked apart from its last four digits.
        assertTrue(last("cart_payment").getAnswer().contains("\"CardNumber\":\"xxxxxxxxxxxx4444\""));

        // A fresh code is entered before the payment screen is opened again. The first listed card
        // is then tapped, and the select call must name C200.
        enterSecurityCode(review, "321");
        review.findViewById(R.id.changeCard).performClick();
        payment = follow(review);
        ((RecyclerView) payment.findViewById(android.R.id.list)).getChildAt(0).performClick();
        returnTo(review, payment);
        assertEquals("C200", last("customer_select_credit_card").param("creditCardId"));
    }

    @Test
    public void cardAddedFromMyAccountShowsInTheCardList() throws Exception {
        CreditCardListActivity cards = cardList();
        // The list already shows a saved card ending in 1111 before anything is added.
        assertTrue(shown(cards), shown(cards).contains("1111"));
        shadowOf(cards).clickMenuItem(R.id.actionbar_add);
        CreditCardActivity card = follow(cards);
        addCard(card, "4012888888881881");
        returnTo(cards, card);
        assertTrue(shown(cards), shown(cards).contains("1881"));
    }

    @Test
    public void cardEditedThenDeleted() throws Exception {
        CreditCardListActivity cards = cardList();
        shadowOf(cards).clickMenuItem(R.id.actionbar_add);
        CreditCardActivity card = follow(cards);
        addCard(card, "6011000990139424");
        returnTo(cards, card);
        RecyclerView rows = cards.findViewById(android.R.id.list);
        // The card just added is the last row, and tapping it opens the edit screen with its data.
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        CreditCardActivity edit = follow(cards);
        // The edit screen is filled with the date as it was entered and with the billing address's
        // state.
        assertEquals("08/29", ((EditText) edit.findViewById(R.id.cc_date_txt)).getText().toString());
        assertEquals("NY", ((EditText) edit.findViewById(R.id.state_txt)).getText().toString());
        edit.findViewById(R.id.add_button).performClick();
        settle();
        returnTo(cards, edit);
        assertEquals("NY", last("customer_edit_billing_address").param("state"));
        // The edit sends no security code. The expiry goes as month/four-digit year without a
        // leading zero, so 08/29 is sent as 8/2029.
        assertEquals(null, last("customer_edit_credit_card").param("securityCode"));
        assertEquals("8/2029", last("customer_edit_credit_card").param("expirationDate"));

        rows.getChildAt(rows.getChildCount() - 1).performClick();
        CreditCardActivity again = follow(cards);
        ((EditText) again.findViewById(R.id.cc_date_txt)).setText("09/2031");
        again.findViewById(R.id.add_button).performClick();
        settle();
        returnTo(cards, again);
        assertEquals("9/2031", last("customer_edit_credit_card").param("expirationDate"));

        rows.getChildAt(rows.getChildCount() - 1).performClick();
        CreditCardActivity delete = follow(cards);
        delete.findViewById(R.id.delete_btn).performClick();
        settle();
        returnTo(cards, delete);
        // After the delete, the card's last four digits must be gone from the list.
        assertFalse(shown(cards), shown(cards).contains("9424"));
    }
}
