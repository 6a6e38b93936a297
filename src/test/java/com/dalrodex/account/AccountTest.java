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
import android.widget.TextView;

import com.dalrodex.AppTest;
import com.dalrodex.R;
import com.dalrodex.app.IntentHelper;
import com.dalrodex.app.UserManager;
import com.dalrodex.stub.ShopRequest;
import com.evvalio.activity.ContactInfoActivity;
import com.evvalio.activity.ForgotPassActivity;
import com.evvalio.activity.LoginActivity;
import com.evvalio.activity.MyAccountActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The customer's account: sign in, create an account, reset a password, sign out, my account. */
public class AccountTest extends AppTest {

    /** The app keeps its user across tests of one class: each test starts signed out. */
    @Before
    public void signedOut() {
        if (UserManager.getUser().isLoggedIn()) {
            UserManager.logout();
            settle();
        }
    }

    static Activity home() throws Exception {
        return launch(IntentHelper.createHomeScreenIntent(RuntimeEnvironment.getApplication()));
    }

    /** Fills the sign-in page and taps the button, as a user does. */
    static void signIn(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.edit_text)).setText(email);
        ((EditText) login.findViewById(R.id.edit_text_1)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        settle();
    }

    /** Signs in as the catalog's customer from the drawer and opens My Account from the drawer's account entry. */
    static MyAccountActivity myAccount(String password) throws Exception {
        Activity home = home();
        home.findViewById(R.id.login_button).performClick();
        signIn(follow(home), "pat@dalrodex.com", password);
        return launch(IntentHelper.createHomeIntent(home, MyAccountActivity.class));
    }

    /** Taps the row of a list that shows the text. */
    static void tapRow(ListView list, String text) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView title = row.findViewById(android.R.id.text1);
            if (title != null && text.contentEquals(title.getText())) {
                list.performItemClick(row, i, adapter.getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The contact row in the list's footer. */
    static String contactInfo(MyAccountActivity account) {
        ListView list = account.findViewById(android.R.id.list);
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        return ((TextView) footer.findViewById(R.id.contactinfo_layout).findViewById(android.R.id.text2)).getText().toString();
    }

    static String lastAnswer(String path) {
        List<ShopRequest> requests = server.getRequests();
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).getPath().endsWith(path)) {
                return requests.get(i).getAnswer();
            }
        }
        return null;
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void signInFromTheDrawerRefusesAWrongPasswordThenSignsIn() throws Exception {
        Activity home = home();
        home.findViewById(R.id.login_button).performClick();
        LoginActivity login = follow(home);

        signIn(login, "pat@dalrodex.com", "wrong1");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(UserManager.getUser().isLoggedIn());

        signIn(login, "pat@dalrodex.com", "diapers1");
        assertTrue(UserManager.getUser().isLoggedIn());
        assertTrue(login.isFinishing());
    }

    @Test
    public void myAccountAsksToSignInThenShowsOrdersAndContactInfo() throws Exception {
        Activity home = home();
        MyAccountActivity first = launch(IntentHelper.createHomeIntent(home, MyAccountActivity.class));
        LoginActivity login = follow(first);
        assertTrue(first.isFinishing());

        signIn(login, "pat@dalrodex.com", "diapers1");
        MyAccountActivity account = follow(login);
        List<String> texts = visibleTexts(account);
        assertTrue(texts.toString(), texts.containsAll(List.of("5100877", "5100231", "Address Book")));
        assertTrue(contactInfo(account), contactInfo(account).contains("Pat Lee"));
    }

    @Test
    public void createAnAccountThenTheSameAddressIsRefused() throws Exception {
        Activity home = home();
        home.findViewById(R.id.login_button).performClick();
        LoginActivity login = follow(home);
        login.findViewById(R.id.create_account_btn).performClick();
        ((EditText) login.findViewById(R.id.edit_text_2)).setText("sam@dalrodex.com");
        ((EditText) login.findViewById(R.id.edit_text_3)).setText("secret12");
        ((EditText) login.findViewById(R.id.edit_text_4)).setText("secret12");
        ((EditText) login.findViewById(R.id.edit_text_5)).setText("10002");
        login.findViewById(R.id.bottom_button).performClick();
        settle();
        assertTrue(UserManager.getUser().isLoggedIn());
        assertTrue(lastAnswer("/register").contains("Success"));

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
        forgot.findViewById(R.id.submit_button).performClick();
        settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ((EditText) forgot.findViewById(R.id.edit_text)).setText("pat@dalrodex.com");
        forgot.findViewById(R.id.submit_button).performClick();
        settle();
        String shown = ((TextView) forgot.findViewById(R.id.text_view)).getText().toString();
        assertTrue(shown, shown.contains("pat@dalrodex.com"));
    }

    @Test
    public void signOutFromTheDrawer() throws Exception {
        MyAccountActivity account = myAccount("diapers1");
        account.findViewById(R.id.login_button).performClick();
        confirm();
        assertFalse(UserManager.getUser().isLoggedIn());
        assertTrue(lastAnswer("/customer_logout").contains("\"Action\":0"));
    }
}
