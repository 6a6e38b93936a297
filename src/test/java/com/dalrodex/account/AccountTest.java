/*
 * Drives the account screens through their views as a user would, then checks the app's user
 * state, which screens open or finish, and what the test server recorded. The public and
 * package-level static helpers let other tests reuse these flows: signing in from the drawer,
 * opening My Account, tapping list rows by text, confirming dialogs and passing results back to a
 * caller. Each user action is followed by settle() so the work it queued has run before anything
 * is asserted. Requests are checked in two ways: by the last answer for a path, or by the
 * parameters of the last request of a kind.
 */
package com.dalrodex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalrodex.AppTest;
import com.dalrodex.R;
import com.dalrodex.app.IntentHelper;
import com.dalrodex.app.UserManager;
import com.dalrodex.stub.ShopRequest;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;

import com.dalrodex.activity.account.AddressActivity;
import com.dalrodex.activity.account.AddressListActivity;
import com.dalrodex.activity.account.CreditCardActivity;
import com.dalrodex.activity.account.CreditCardListActivity;
import com.evvalio.activity.ContactInfoActivity;
import com.evvalio.activity.EmailPreferencesActivity;
import com.evvalio.activity.ForgotPassActivity;
import com.evvalio.activity.LoginActivity;
import com.evvalio.activity.MyAccountActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The customer's account: sign in, create an account, reset a password, sign out, my account. */
public class AccountTest extends AppTest {

    /** The app keeps its user across tests of one class: each test starts signed out. */
    @Before
    public void startSignedOut() {
        signedOut();
    }

    public static void signedOut() {
        // Logs out and settles only when a user is signed in, so this can be called from any
        // state, including twice in a row.
        if (UserManager.getUser().isLoggedIn()) {
            UserManager.logout();
            // Lets the work queued by the logout finish before the next step.
            settle();
        }
    }

    public static Activity home() throws Exception {
        // The home screen is started from the intent IntentHelper builds for it, not followed from
        // another screen.
        return launch(IntentHelper.createHomeScreenIntent(RuntimeEnvironment.getApplication()));
    }

    /** Fills the sign-in page and taps the button, as a user does. */
    public static void signIn(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.edit_text)).setText(email);
        ((EditText) login.findViewById(R.id.edit_text_1)).setText(password);
        // The click runs the page's own handler, the same path a tap takes.
        login.findViewById(R.id.login_button).performClick();
        // Settling lets the sign-in answer arrive and be handled, so callers can check dialogs,
        // user state or finishing right away.
        settle();
    }

    /** Signs in as the catalog's customer from the drawer and opens My Account from the drawer's account entry. */
    public static MyAccountActivity myAccount(String password) throws Exception {
        // The drawer button signs out when a user is signed in (see the sign-out test). Signing
        // out first makes the click below open the sign-in page whatever an earlier step left
        // behind.
        signedOut();
        Activity home = home();
        home.findViewById(R.id.login_button).performClick();
        // With a wrong password the user stays signed out, so the launch below reaches the sign-in
        // page instead of the account.
        signIn(follow(home), "pat@dalrodex.com", password);
        // My Account is launched directly rather than followed, so the caller gets the account
        // screen itself.
        return launch(IntentHelper.createHomeIntent(home, MyAccountActivity.class));
    }

    /** Taps the row of a list that shows the text. */
    public static void tapRow(ListView list, String text) {
        // Rows are built with getView and no recycled view, so rows that are not on screen can be
        // matched too.
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (hasText(row, text)) {
                // The click carries the row's position and id, as a real tap delivers them to the
                // list's item listener.
                list.performItemClick(row, i, adapter.getItemId(i));
                return;
            }
        }
        // No row matched, so the test fails and names the text that was sought.
        throw new AssertionError("no row " + text);
    }

    static boolean hasText(View row, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // For a TextView the platform match ignores case and accepts text that merely contains the
        // search, so a longer label can also match.
        row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** The contact block of the list's footer, My Account's last row. */
    static View contactRow(MyAccountActivity account) {
        ListView list = account.findViewById(android.R.id.list);
        // The footer is the adapter's last item, at count minus one: with 7 items it is position
        // 6. The contact block is looked up inside that row.
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.contactinfo_layout);
    }

    /** The contact row's text. */
    public static String contactInfo(MyAccountActivity account) {
        return ((TextView) contactRow(account).findViewById(android.R.id.text2)).getText().toString();
    }

    public static String lastAnswer(String path) {
        List<ShopRequest> requests = server.getRequests();
        // Walks the server's log from the newest entry back, so after two requests to the same
        // path the second answer is returned.
        for (int i = requests.size() - 1; i >= 0; i--) {
            // Matching on the end of the path lets callers pass only the tail, such as
            // "/register".
            if (requests.get(i).getPath().endsWith(path)) {
                return requests.get(i).getAnswer();
            }
        }
        // Null means no request with that path was recorded.
        return null;
    }

    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void signInFromTheDrawerRefusesAWrongPasswordThenSignsIn() throws Exception {
        Activity home = home();
        home.findViewById(R.id.login_button).performClick();
        LoginActivity login = follow(home);

        signIn(login, "pat@dalrodex.com", "wrong1");
        // A wrong password shows a dialog and leaves the user signed out, while the sign-in page
        // stays open for a second try.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(UserManager.getUser().isLoggedIn());

        signIn(login, "pat@dalrodex.com", "diapers1");
        assertTrue(UserManager.getUser().isLoggedIn());
        // A successful sign-in from the drawer closes the sign-in page.
        assertTrue(login.isFinishing());
    }

    @Test
    @Config(qualifiers = "w480dp-h2400dp")
    public void myAccountAsksToSignInThenShowsOrdersAndContactInfo() throws Exception {
        Activity home = home();
        MyAccountActivity first = launch(IntentHelper.createHomeIntent(home, MyAccountActivity.class));
        // Opening My Account while signed out finishes that screen and opens the sign-in page
        // instead.
        LoginActivity login = follow(first);
        assertTrue(first.isFinishing());

        signIn(login, "pat@dalrodex.com", "diapers1");
        // After signing in, the sign-in page leads on to a new My Account screen.
        MyAccountActivity account = follow(login);
        List<String> texts = visibleTexts(account);
        assertTrue(texts.toString(), texts.containsAll(List.of("5100877", "5100231", "Address Book")));
        assertTrue(contactInfo(account), contactInfo(account).contains("Lee"));
    }

    /** Creates an account from the drawer's sign-in page; returns that page. */
    public static LoginActivity register(String email) throws Exception {
        Activity home = home();
        home.findViewById(R.id.login_button).performClick();
        LoginActivity login = follow(home);
        // The create-account button keeps the user on the same activity. The fields filled next
        // are found in it, and the password goes in twice.
        login.findViewById(R.id.create_account_btn).performClick();
        ((EditText) login.findViewById(R.id.edit_text_2)).setText(email);
        ((EditText) login.findViewById(R.id.edit_text_3)).setText("secret12");
        ((EditText) login.findViewById(R.id.edit_text_4)).setText("secret12");
        ((EditText) login.findViewById(R.id.edit_text_5)).setText("10002");
        // Submits the registration and settles, so the caller can read the register answer at
        // once.
        login.findViewById(R.id.bottom_button).performClick();
        settle();
        return login;
    }

    @Test
    public void createAnAccountThenTheSameAddressIsRefused() throws Exception {
        LoginActivity login = register("sam@dalrodex.com");
        // A successful registration also signs the new user in.
        assertTrue(UserManager.getUser().isLoggedIn());
        assertTrue(lastAnswer("/register").contains("Success"));

        // Submitting the same form again sends an address that now exists, and the server answers
        // EmailExists.
        login.findViewById(R.id.bottom_button).performClick();
        settle();
        assertTrue(lastAnswer("/register").contains("EmailExists"));
    }

    @Test
    public void forgotPasswordSendsTheResetMailToAKnownAddressOnly() throws Exception {
        Activity home = home();
        home.findViewById(R.id.login_button).performClick();
        LoginActivity login = follow(home);
        ((EditText) login.findViewById(R.id.edit_text)).setText("nobody@dalrodex.com");
        login.findViewById(R.id.forgot_password).performClick();
        ForgotPassActivity forgot = follow(login);
        // The first submit sends the field as the forgot page opened it. It is refused with a
        // dialog.
        forgot.findViewById(R.id.submit_button).performClick();
        settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ((EditText) forgot.findViewById(R.id.edit_text)).setText("pat@dalrodex.com");
        forgot.findViewById(R.id.submit_button).performClick();
        settle();
        // Only a known address gets its confirmation text, which repeats the address, shown on the
        // page.
        String shown = ((TextView) forgot.findViewById(R.id.text_view)).getText().toString();
        assertTrue(shown, shown.contains("pat@dalrodex.com"));
    }

    @Test
    public void signOutFromTheDrawer() throws Exception {
        MyAccountActivity account = myAccount("diapers1");
        // On a signed-in screen the drawer button signs out, but only after the dialog is
        // confirmed.
        account.findViewById(R.id.login_button).performClick();
        confirm();
        assertFalse(UserManager.getUser().isLoggedIn());
        // The logout answer reports Action 0 when it succeeds.
        assertTrue(lastAnswer("/customer_logout").contains("\"Action\":0"));
    }

    @Test
    public void contactInfoIsSavedAndShownOnTheNextLoadButAnEmptyNameIsNotSent() throws Exception {
        MyAccountActivity account = myAccount("diapers1");
        contactRow(account).performClick();
        ContactInfoActivity contact = follow(account);
        // The request count is taken before the save and compared after it. This proves that an
        // empty first name stops the save in the app, with no request sent at all.
        int sent = server.getRequests().size();
        ((EditText) contact.findViewById(R.id.first_name_txt)).setText("");
        contact.findViewById(R.id.bottom_button).performClick();
        settle();
        assertEquals(sent, server.getRequests().size());

        ((EditText) contact.findViewById(R.id.first_name_txt)).setText("Patricia");
        ((EditText) contact.findViewById(R.id.phone_txt)).setText("2125550199");
        contact.findViewById(R.id.bottom_button).performClick();
        settle();
        // A valid save shows a dialog that must be confirmed before the contact page finishes.
        confirm();
        assertTrue(contact.isFinishing());
        // Relaunching My Account from its own intent reloads the contact info, so the saved first
        // name shows next to the last name.
        assertTrue(contactInfo(launch(account.getIntent())).contains("Patricia Lee"));
    }

    @Test
    public void aPhoneNumberWithItsCountryCodeIsSentWithThePlus() throws Exception {
        MyAccountActivity account = myAccount("diapers1");
        contactRow(account).performClick();
        ContactInfoActivity contact = follow(account);
        ((EditText) contact.findViewById(R.id.phone_txt)).setText("+44 20 7946 0000");
        contact.findViewById(R.id.bottom_button).performClick();
        settle();
        // Spaces are dropped and the plus kept: "+44 20 7946 0000" is sent as "+442079460000" in
        // the last customer_update_contact_info request.
        assertEquals("+442079460000", last("customer_update_contact_info").param("phone"));
    }

    /** Changes the password through My Account's "Change Password" row. */
    public static ContactInfoActivity changePassword(MyAccountActivity account, String current, String next) throws Exception {
        // The password change uses the contact-info activity. Its first-name field takes the
        // current password, and the last-name and phone fields take the new one twice.
        tapRow(account.findViewById(android.R.id.list), "Change Password");
        ContactInfoActivity screen = follow(account);
        ((EditText) screen.findViewById(R.id.first_name_txt)).setText(current);
        ((EditText) screen.findViewById(R.id.last_name_txt)).setText(next);
        ((EditText) screen.findViewById(R.id.phone_txt)).setText(next);
        screen.findViewById(R.id.bottom_button).performClick();
        settle();
        return screen;
    }

    @Test
    public void changePasswordRefusesAWrongCurrentOneAndTheNewOneSignsIn() throws Exception {
        ContactInfoActivity refused = changePassword(myAccount("diapers1"), "wrong1", "diapers9");
        // A wrong current password gets Action 1 and leaves the page open.
        assertTrue(lastAnswer("/customer_reset_password").contains("\"Action\":1"));
        assertFalse(refused.isFinishing());

        // The real change runs from a fresh sign-in. Signing in again with the new password proves
        // it took effect.
        changePassword(myAccount("diapers1"), "diapers1", "diapers9");
        MyAccountActivity account = myAccount("diapers9");
        assertTrue(UserManager.getUser().isLoggedIn());
        // Changing back restores the original password, so later tests can still sign in with it.
        changePassword(account, "diapers9", "diapers1");
        assertTrue(lastAnswer("/customer_reset_password").contains("\"Action\":0"));
    }

    @Test
    public void emailPreferencesAreLoadedAndSaved() throws Exception {
        MyAccountActivity account = myAccount("diapers1");
        tapRow(account.findViewById(android.R.id.list), "Email Preferences");
        EmailPreferencesActivity prefs = follow(account);
        SwitchCompat unsubscribe = prefs.findViewById(R.id.switch_button);
        // The switch starts unchecked as loaded; checking it and saving finishes the page.
        assertFalse(unsubscribe.isChecked());

        unsubscribe.setChecked(true);
        prefs.findViewById(R.id.button).performClick();
        settle();
        assertTrue(prefs.isFinishing());
        // Relaunching from the same intent loads the saved state, which is now checked.
        prefs = launch(prefs.getIntent());
        assertTrue(((SwitchCompat) prefs.findViewById(R.id.switch_button)).isChecked());
    }

    @Test
    public void addressesAreAddedEditedAndDeleted() throws Exception {
        MyAccountActivity account = myAccount("diapers1");
        tapRow(account.findViewById(android.R.id.list), "Address Book");
        AddressListActivity book = follow(account);

        // The toolbar's add item opens an empty address form.
        shadowOf(book).clickMenuItem(R.id.actionbar_add);
        AddressActivity add = follow(book);
        ((EditText) add.findViewById(R.id.first_name_txt)).setText("Pat Lee");
        ((EditText) add.findViewById(R.id.address_line1_txt)).setText("12 Elm Street");
        ((EditText) add.findViewById(R.id.city_txt)).setText("New York");
        ((EditText) add.findViewById(R.id.state_txt)).setText("NY");
        ((EditText) add.findViewById(R.id.zip_code_txt)).setText("10001");
        ((EditText) add.findViewById(R.id.phone_txt)).setText("2125550123");
        add.findViewById(R.id.add_button).performClick();
        settle();
        // The form has finished with a result. returnTo delivers that result to the list before
        // the list's texts are checked for the new street.
        returnTo(book, add);
        assertTrue(visibleTexts(book).toString(), String.join(" ", visibleTexts(book)).contains("12 Elm Street"));

        RecyclerView rows = book.findViewById(android.R.id.list);
        // The newest address is the last child of the RecyclerView; tapping it opens the same form
        // for editing.
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        AddressActivity edit = follow(book);
        ((EditText) edit.findViewById(R.id.city_txt)).setText("Brooklyn");
        edit.findViewById(R.id.add_button).performClick();
        settle();
        returnTo(book, edit);
        assertTrue(visibleTexts(book).toString(), String.join(" ", visibleTexts(book)).contains("Brooklyn"));

        rows.getChildAt(rows.getChildCount() - 1).performClick();
        AddressActivity delete = follow(book);
        // Deleting needs the dialog to be confirmed. The list is then updated through the same
        // result hand-off.
        delete.findViewById(R.id.delete_btn).performClick();
        confirm();
        returnTo(book, delete);
        assertFalse(String.join(" ", visibleTexts(book)).contains("Brooklyn"));
    }

    @Test
    public void aCardsBillingAddressIsEnteredWithTheServersCountryList() throws Exception {
        AddressActivity billing = newBillingAddress();
        Spinner countries = billing.findViewById(R.id.spinner_card_value);
        // The country spinner holds the server's four countries, with United States first as the
        // default selection.
        assertEquals(4, countries.getAdapter().getCount());
        assertEquals("United States", countries.getAdapter().getItem(0).toString());

        ShopRequest saved = saveBillingAddress(billing, "12 Elm Street", "New York", "NY", "10001", "2125550123");
        // A card's billing address is sent with addressType B, and the default selection is sent
        // as US.
        assertEquals("B", saved.param("addressType"));
        assertEquals("US", saved.param("country"));
    }

    @Test
    public void aBillingAddressAbroadKeepsThePhonesCountryCode() throws Exception {
        AddressActivity billing = newBillingAddress();
        Spinner countries = billing.findViewById(R.id.spinner_card_value);
        assertEquals("United Kingdom", countries.getAdapter().getItem(2).toString());
        // Index 2 is United Kingdom, as checked just above. Settling lets the selection's listener
        // run before the form is filled.
        countries.setSelection(2);
        settle();

        ShopRequest saved = saveBillingAddress(billing, "10 High Street", "London", "Greater London", "SW1A 1AA",
                "+44 20 7946 0958");
        // The request was captured before the reset, and its parameters are read from that object.
        server.reset();
        assertEquals("GB", saved.param("country"));
        assertEquals("+442079460958", saved.param("phone"));
    }

    /** Opens a new card's billing address from My Account's "Credit Cards". */
    static AddressActivity newBillingAddress() throws Exception {
        MyAccountActivity account = myAccount("diapers1");
        tapRow(account.findViewById(android.R.id.list), "Credit Cards");
        CreditCardListActivity cards = follow(account);
        // The chain of screens is My Account, then the card list, then a new card's form through
        // the add item, then its add-address button.
        shadowOf(cards).clickMenuItem(R.id.actionbar_add);
        CreditCardActivity card = follow(cards);
        card.findViewById(R.id.add_address_btn).performClick();
        return follow(card);
    }

    /** Fills Pat Lee's billing address, saves it and answers the request that the server received. */
    static ShopRequest saveBillingAddress(AddressActivity billing, String line1, String city, String state, String zip,
            String phone) {
        ((EditText) billing.findViewById(R.id.first_name_txt)).setText("Pat");
        ((EditText) billing.findViewById(R.id.last_name_txt)).setText("Lee");
        ((EditText) billing.findViewById(R.id.address_line1_txt)).setText(line1);
        ((EditText) billing.findViewById(R.id.city_txt)).setText(city);
        ((EditText) billing.findViewById(R.id.state_txt)).setText(state);
        ((EditText) billing.findViewById(R.id.zip_code_txt)).setText(zip);
        ((EditText) billing.findViewById(R.id.phone_txt)).setText(phone);
        billing.findViewById(R.id.add_button).performClick();
        settle();
        // A valid save must close the form. A save refused by validation would fail here instead
        // of returning.
        assertTrue(billing.isFinishing());
        // Returns the last customer_add_address request, so callers can check exactly what was
        // sent.
        return last("customer_add_address");
    }

    /** Hands a finished screen's result to the screen that started it for one. */
    public static void returnTo(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        // If the caller started a screen for a result, that intent is taken off the caller's
        // record so the result matches its request. Otherwise the finished screen's own intent is
        // used. Peeking first avoids taking from an empty record.
        android.content.Intent started = shadowOf(caller).peekNextStartedActivityForResult() == null
                ? finished.getIntent() : shadowOf(caller).getNextStartedActivityForResult().intent;
        // Passes the finished screen's result code and data to the caller, as the system does when
        // a screen started for a result closes.
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        settle();
    }
}
