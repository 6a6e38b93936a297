/*
 * Drives the app's baby registry flows end to end under Robolectric, against the test server
 * AppTest provides. The entry points are the home banner, the drawer, a deep link and the product
 * page. From there the tests go through sign-in, the three create steps, the registry list with
 * its sort, filter, share and quantity controls, and the profile editor. Helpers build account
 * state through the app's own request layer (registerCustomer, call) and reach screens by
 * searching view trees (find, clickText, tapBanner, pick, clickRow). Every test starts signed out
 * with the address count reset, and checks both what screens show and what the server recorded or
 * answered.
 */
package com.evvalio.babyregistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.RadioButton;
import android.widget.ViewFlipper;
import android.widget.TextView;

import com.dalrodex.AppTest;
import com.dalrodex.R;
import com.dalrodex.activity.DeepLinkActivity;
import com.dalrodex.activity.LogoActivity;
import com.evvalio.activity.EasyReorderActivityTest;
import com.evvalio.crosssite.activity.LandingPageActivity;
import com.evvalio.model.LandingPageEntity;
import com.evvalio.babyregistry.activity.AboutYouListActivity;
import com.android.volley.VolleyError;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;
import com.dalrodex.api.dalrodex.response.user.RegisterResponse;
import com.dalrodex.app.UserManager;
import com.dalrodex.stub.ShopError;
import com.dalrodex.stub.ShopRequest;
import com.evvalio.activity.LoginActivity;
import com.evvalio.crosssite.activity.ShopHomeActivity;
import com.evvalio.babyregistry.activity.AboutBabyActivity;
import com.evvalio.babyregistry.activity.AboutYouActivity;
import com.evvalio.babyregistry.activity.BabyRegistryMainActivity;
import com.evvalio.babyregistry.activity.BabyRegistryOptionsActivity;
import com.evvalio.babyregistry.activity.BabyRegistryProfileActivity;
import com.evvalio.babyregistry.model.BabyRegistryProduct;
import com.evvalio.babyregistry.util.BabyRegistryUtil;
import com.evvalio.activity.pdp.ProductDetailPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * launch, follow, settle, waitFor, last, visibleTexts and server are not declared here or
 * statically imported, so they come from AppTest and are shared by every helper and test below.
 */
public class BabyRegistryTest extends AppTest {

    /**
     * JUnit runs this before every test, so no test depends on the order in which the others ran.
     */
    @Before
    public void signOut() {
        // the app keeps its user between tests: each starts signed out
        if (UserManager.getUser().isLoggedIn()) {
            // Logout is sent only when a user is signed in, so a test that already starts clean
            // sends no logout request.
            UserManager.logout();
            // The logout is let settle before the test body runs, so its work does not land in the
            // middle of the next test.
            settle();
        }
        // as at a new start of the app: the shipping address count of another test's customer is gone
        BabyRegistryUtil.setCount(-1);
    }

    /**
     * Callers treat the returned activity as the home screen; tapBanner casts it to
     * ShopHomeActivity, so the launch must end there.
     */
    public static Activity home() throws Exception {
        // A MAIN and LAUNCHER intent aimed explicitly at LogoActivity starts the app the way the
        // launcher icon would.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LogoActivity.class);
        return follow(launch(main));
    }

    /** Taps the home list's registry banner (the visible one of its header and footer). */
    static void tapBanner(Activity home) {
        // The list is read straight from the home activity's shopview field, so a home that is not
        // a ShopHomeActivity fails on the cast.
        ListView list = ((ShopHomeActivity) home).shopview;
        String text = home.getString(R.string.baby_registry);
        // Each row is built fresh from the adapter with no view to recycle, instead of being read
        // from the list's children. Rows scrolled off screen are found this way too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Only the first child of each row group is checked; the banner is expected there,
            // with its label in android.R.id.text1.
            if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 0) {
                View banner = ((ViewGroup) row).getChildAt(0);
                TextView label = banner.findViewById(android.R.id.text1);
                // The header and footer can both carry the label, and the visibility check picks
                // the one on show. The match is on exact text, not a substring.
                if (banner.getVisibility() == View.VISIBLE && label != null && text.contentEquals(label.getText())) {
                    banner.performClick();
                    settle();
                    return;
                }
            }
        }
        // No matching banner fails the test here, instead of the next step failing on a screen
        // that never opened.
        throw new AssertionError("no registry banner");
    }

    /**
     * Depth-first and pre-order, with the root itself counted: it returns the first view of the
     * type and null when none exists. Unlike the text search below, it ignores visibility.
     */
    public static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the nearest clickable view around the shown text. */
    static void clickText(Activity activity, String text) {
        // The assertion message lists the screen's visible texts, so a failed lookup shows what
        // was there instead.
        View view = find(activity.getWindow().getDecorView(), text);
        assertTrue(text + " in " + visibleTexts(activity), view != null);
        // Labels are often not clickable themselves, so the loop climbs to the first ancestor with
        // a click listener. The text must sit inside such a view.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /**
     * Subtrees that are not shown are pruned whole, so hidden copies of a text never match.
     * Matching is exact content equality.
     */
    public static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The cast requires the id to name an EditText in this activity; the text is set directly,
     * with no key events.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Registers a customer as the app's sign-up does, leaving the app signed out. */
    public static void registerCustomer(String email) {
        // signIn types the same fixed password, so the two values must stay in step.
        Map<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("password", "diapers1");
        params.put("zipcode", "10001");
        params.put("site", "Diapers");
        // A one-element array lets the callback set a flag it can capture, since captured locals
        // must be effectively final.
        boolean[] done = {false};
        // The request goes through the app's own session request path, so the customer exists on
        // the server before any screen looks for it.
        RequestFactory.createAndExecuteSessionApiRequest(RegisterResponse.class, R.string.api_register, params,
                response -> done[0] = true, new SessionExpiredErrorListener() {
                    @Override
                    public void onSessionRetrieved() {
                    }

                    @Override
                    public void onOtherErrorResponse(VolleyError error) {
                        // Any error other than an expired session fails the test from inside the
                        // callback.
                        throw new AssertionError(error);
                    }
                });
        // A false from waitFor fails the test here, so a request that never answers stops the test
        // at its cause.
        assertTrue(waitFor(() -> done[0]));
    }

    /** Signs in on the sign-in screen. */
    public static Activity signIn(Activity login, String email) throws Exception {
        // The message prints the activity that was reached, for a test that lands somewhere other
        // than sign-in.
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        // The two fields get the email and the password that registerCustomer set.
        type(login, R.id.edit_text, email);
        type(login, R.id.edit_text_1, "diapers1");
        login.findViewById(R.id.login_button).performClick();
        settle();
        // Whatever follow yields after the sign-in is returned, and callers assert its type for
        // the screen they expect.
        return follow(login);
    }

    /** Posts one of the app's calls with the session the app holds, and waits for its answer. */
    static void call(int urlId, Object... keysAndValues) {
        // Arguments alternate key then value: ("qty", "2", "site", "x") becomes {qty=2, site=x}. A
        // repeated key keeps its last value. An odd count throws on the missing value, and a
        // non-String key fails the cast.
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        boolean[] done = {false};
        // Object.class is given as the response type because only completion matters here, not the
        // shape of the answer.
        RequestFactory.createAndExecuteSessionApiRequest(Object.class, urlId, params,
                response -> done[0] = true, new SessionExpiredErrorListener() {
                    @Override
                    public void onSessionRetrieved() {
                    }

                    @Override
                    public void onOtherErrorResponse(VolleyError error) {
                        throw new AssertionError(error);
                    }
                });
        assertTrue(waitFor(() -> done[0]));
    }

    /**
     * A new customer whose registry (made by the create steps' calls) holds the given SKUs, 2 of
     * each; the customer signs in from the home banner and lands on the registry.
     */
    static BabyRegistryMainActivity registryOf(String email, String... skus) throws Exception {
        // Home starts first, so its banner can be tapped after the account data exists.
        Activity home = home();
        registerCustomer(email);
        // These calls stand in for the about-you step; the profile test later expects this name to
        // survive an edit of the city.
        call(R.string.api_check_about_you_for_nc, "name", "Pat", "address1", "1 Main St", "city", "Springfield",
                "state", "NY", "zipCode", "10001", "phone", "2125550100", "site", "Diapers");
        // One girl and no boys: the profile test adds a boy and expects both counts to be 1.
        call(R.string.api_check_about_baby, "dueDate", "03/15/2027", "boys", 0, "girls", 1, "isMultiples", "N",
                "site", "Diapers");
        // A visibility of Y is what makes the options screen open with radio_0 checked in the
        // profile test.
        call(R.string.api_create_registry, "babyRegistryVisibility", "Y", "hideFromSearchEngines", "N",
                "AvailableForRegistry", "N", "isThebumpEmail", "N", "site", "Diapers");
        // Each SKU is added with quantity 2. Two SKUs give four wanted, as the viewer test checks.
        for (String sku : skus) {
            call(R.string.api_baby_registry_add_sku, "sku", sku, "qty", "2", "site", "Diapers");
        }
        // The sign-in starts from the banner tap, and with the create steps already done it lands
        // on the registry screen asserted next.
        tapBanner(home);
        Activity registry = signIn(follow(home), email);
        assertTrue(String.valueOf(registry), registry instanceof BabyRegistryMainActivity);
        return (BabyRegistryMainActivity) registry;
    }

    /** The product names of the registry's rows, in list order. */
    static List<String> rows(Activity registry) {
        // Items are read from the adapter, not from row views, so every row counts even when off
        // screen. Each item must be a BabyRegistryProduct.
        ListView list = registry.findViewById(R.id.listview);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((BabyRegistryProduct) list.getAdapter().getItem(i)).ProductName);
        }
        return names;
    }

    /** Taps a row of a registry spinner's drop-down list. */
    static void pick(Activity registry, int spinnerId, String text) {
        // The drop-down row itself is built and clicked, rather than calling setSelection, so
        // whatever that row's listener does runs as it would for a tap.
        Spinner spinner = registry.findViewById(spinnerId);
        SpinnerAdapter adapter = spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getDropDownView(i, null, spinner);
            // The match is on the row's rowDesc text, so every drop-down row must carry that view.
            if (text.contentEquals(((TextView) row.findViewById(R.id.rowDesc)).getText())) {
                row.performClick();
                settle();
                return;
            }
        }
        // An option missing from the drop-down fails with the text that was asked for.
        throw new AssertionError(text);
    }

    @Test
    public void bannerSignsInThenCreatesTheRegistryStepByStep() throws Exception {
        // registerCustomer leaves the customer with no shipping address, so the create steps start
        // from a blank form.
        Activity home = home();
        String email = "new.parent@dalrodex.com";
        registerCustomer(email);
        tapBanner(home);
        // no shipping address yet: a blank about-you form
        Activity aboutYou = signIn(follow(home), email);
        assertTrue(String.valueOf(aboutYou), aboutYou instanceof AboutYouActivity);
        type(aboutYou, R.id.first_name_txt, "Pat");
        type(aboutYou, R.id.address_line1_txt, "1 Main St");
        type(aboutYou, R.id.city_txt, "Springfield");
        type(aboutYou, R.id.state_txt, "NY");
        type(aboutYou, R.id.zip_code_txt, "10001");
        type(aboutYou, R.id.phone_txt, "2125550100");
        // The add button submits the about-you form; settle lets its request finish before the
        // next screen is read.
        aboutYou.findViewById(R.id.add_button).performClick();
        settle();

        Activity aboutBaby = follow(aboutYou);
        assertTrue(String.valueOf(aboutBaby), aboutBaby instanceof AboutBabyActivity);
        // The date field opens a DatePickerDialog, which is taken as the latest dialog shown.
        aboutBaby.findViewById(R.id.text_view).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so the 2 here reaches the server as month 03 in dueDate.
        picker.updateDate(2027, 2, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        ViewGroup girls = aboutBaby.findViewById(R.id.girls_quanity_layout);
        // One tap on the girls' add button, taken from its own layout because the boys' row has a
        // button with the same id.
        girls.findViewById(R.id.add_quantity_button).performClick();
        aboutBaby.findViewById(R.id.bottom_button).performClick();
        settle();
        // last returns the most recent recorded request to the named call, so this checks what the
        // screen sent, not what it shows.
        assertEquals("03/15/2027", last("check_about_baby").param("dueDate"));
        assertEquals("1", last("check_about_baby").param("girls"));

        Activity options = follow(aboutBaby);
        assertTrue(String.valueOf(options), options instanceof BabyRegistryOptionsActivity);
        ((RadioButton) options.findViewById(R.id.radio_0)).setChecked(true);
        options.findViewById(R.id.bottom_button).performClick();
        settle();
        assertEquals("Y", last("create_registry").param("babyRegistryVisibility"));

        // the new registry is empty
        Activity registry = follow(options);
        assertTrue(String.valueOf(registry), registry instanceof BabyRegistryMainActivity);
        // Child 1 of the flipper is what an empty registry shows; the viewer test sees child 0
        // when items exist.
        assertEquals(1, ((ViewFlipper) registry.findViewById(R.id.view_flipper)).getDisplayedChild());
    }

    @Test
    public void signedInCustomerSeesTheItemsAndProgressAndSharesTheLink() throws Exception {
        // Two SKUs at 2 each give 4 wanted, and with nothing received the progress is 0%.
        BabyRegistryMainActivity registry = registryOf("viewer@dalrodex.com", "SKU-10111", "SKU-10311");

        assertEquals(0, ((ViewFlipper) registry.findViewById(R.id.view_flipper)).getDisplayedChild());
        List<String> texts = visibleTexts(registry);
        assertTrue(texts.toString(), texts.containsAll(List.of("Dalrodex Basics Diapers Size 1, 96 ct",
                "Lightweight Stroller", "$149.99", "0% Complete", "4 Wanted", "0 Received")));

        // Tapping share starts a chooser, whose EXTRA_INTENT holds the actual send intent with the
        // link.
        clickText(registry, registry.getString(R.string.share));
        Intent chooser = shadowOf(registry).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("http://www.diapers.dalrodex.com/baby-registry/"));
    }

    @Test
    public void itemsSortByPriceAndFilterByCategory() throws Exception {
        // The three SKUs are added in an order unlike their price order, so the sort has something
        // to change.
        BabyRegistryMainActivity registry = registryOf("sorter@dalrodex.com", "SKU-10311", "SKU-10212", "SKU-10211");

        // After sorting from low to high price, the rows come out cheapest first.
        pick(registry, R.id.spinner_sort, "Price: Low-To-High");
        assertEquals(List.of("Glass Bottle 5 oz", "Anti-Colic Bottle 9 oz, 3 pack", "Lightweight Stroller"), rows(registry));

        // The first pick opens the category level of the filter, and the second narrows the rows
        // to one category.
        pick(registry, R.id.spinner_filter, "Product Category");
        pick(registry, R.id.spinner_filter, "Bottles");
        assertEquals(List.of("Glass Bottle 5 oz", "Anti-Colic Bottle 9 oz, 3 pack"), rows(registry));
        // Picking the back row of the category level lifts the filter, and all three rows return.
        pick(registry, R.id.spinner_filter, "< Product Category");
        assertEquals(3, rows(registry).size());
    }

    @Test
    public void wantedQuantityChangesAndAnItemIsRemoved() throws Exception {
        BabyRegistryMainActivity registry = registryOf("changer@dalrodex.com", "SKU-10121");
        ListView list = registry.findViewById(R.id.listview);
        // This row view is used for the first tap only; the loop below reads the first child again
        // each time because rows are rebuilt after each change.
        View row = list.getChildAt(0);

        // One tap from the 2 set in registryOf sends an update with qty 3.
        row.findViewById(R.id.add_quantity_button).performClick();
        settle();
        assertEquals("3", last("update_sku_for_registry").param("qty"));
        assertTrue(visibleTexts(registry).contains("3 Wanted"));

        // down to zero asks before removing
        for (int i = 0; i < 3; i++) {
            list.getChildAt(0).findViewById(R.id.reduce_quantity_button).performClick();
            settle();
        }
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming sends the removal, and the registry then shows its empty child.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(last("remove_sku_for_registry") != null);
        assertEquals(1, ((ViewFlipper) registry.findViewById(R.id.view_flipper)).getDisplayedChild());
        // the next load answers the empty registry
        assertTrue(last("get_babyregistry_list").getAnswer(), launch(registry.getIntent()) != null);
        assertTrue(last("get_babyregistry_list").getAnswer().contains("\"HasRegistryListItem\":false"));
    }

    @Test
    public void aChangeTheServerCannotMakeIsTakenBack() throws Exception {
        BabyRegistryMainActivity registry = registryOf("refused@dalrodex.com", "SKU-10121");
        ListView list = registry.findViewById(R.id.listview);
        // Until the reset in the finally block, the server answers every removal with an error.
        server.api("remove_sku_for_registry", request -> {
            throw new ShopError("ServerError", "The service is not available.");
        });
        try {
            // a removal that fails keeps the item at 1
            for (int i = 0; i < 2; i++) {
                list.getChildAt(0).findViewById(R.id.reduce_quantity_button).performClick();
                settle();
            }
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settle();
            // The failed removal leaves the row at 1, and the summary text agrees.
            assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.item_quantity_text)).getText().toString());
            assertTrue(visibleTexts(registry).toString(), visibleTexts(registry).contains("1 Wanted"));

            // an update that fails keeps the quantity the server has
            server.api("update_sku_for_registry", request -> {
                throw new ShopError("ServerError", "The service is not available.");
            });
            list.getChildAt(0).findViewById(R.id.add_quantity_button).performClick();
            settle();
            assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.item_quantity_text)).getText().toString());
            assertTrue(visibleTexts(registry).toString(), visibleTexts(registry).contains("1 Wanted"));
        } finally {
            // Resetting in finally restores normal answers even when an assertion above fails, so
            // the error handlers do not reach later tests.
            server.reset();
        }
    }

    @Test
    public void profileMenuEditsTheOptionsBabyAndAddress() throws Exception {
        // No SKUs are needed; only the profile and the create-step data matter here.
        BabyRegistryMainActivity registry = registryOf("editor@dalrodex.com");
        // as the account screen's "Baby Registry Profile" row opens it
        Activity profile = launch(new Intent(registry, BabyRegistryProfileActivity.class));
        assertTrue(visibleTexts(profile).containsAll(List.of("About You", "About Baby", "Registry Options")));

        // Robolectric records started activities without running them, so the intent is taken and
        // launched by hand.
        clickRow(profile, "Registry Options");
        Intent edit = shadowOf(profile).getNextStartedActivity();
        Activity options = launch(edit);
        // The visibility Y from registryOf shows as radio_0 checked.
        assertTrue(((RadioButton) options.findViewById(R.id.radio_0)).isChecked());
        ((CheckBox) options.findViewById(R.id.row_checkbox_3)).setChecked(true);
        options.findViewById(R.id.bottom_button).performClick();
        settle();
        assertTrue(options.isFinishing());
        assertEquals("Y", last("babyregistry_save_preference").param("hideFromSearchEngines"));
        // The options screen's result is delivered to the profile by hand; after settle, the
        // profile call's latest answer carries the saved flag.
        shadowOf(profile).receiveResult(edit, Activity.RESULT_OK, null);
        settle();
        assertTrue(last("get_babyregistry_profile").getAnswer().contains("\"HideFromSearchEngines\":true"));

        clickRow(profile, "About Baby");
        Activity aboutBaby = launch(shadowOf(profile).getNextStartedActivity());
        // The due date set in registryOf comes back in long form.
        assertTrue(visibleTexts(aboutBaby).contains("March 15, 2027"));
        ViewGroup boys = aboutBaby.findViewById(R.id.boys_quanity_layout);
        // One boy added to the girl from registryOf, so the save sends 1 of each.
        boys.findViewById(R.id.add_quantity_button).performClick();
        aboutBaby.findViewById(R.id.bottom_button).performClick();
        settle();
        assertEquals("1", last("save_baby_info").param("boys"));
        assertEquals("1", last("save_baby_info").param("girls"));

        clickRow(profile, "About You");
        Activity aboutYou = launch(shadowOf(profile).getNextStartedActivity());
        // Only the city changes; the save still sends the name registryOf gave, which shows the
        // form was filled from the saved address.
        type(aboutYou, R.id.city_txt, "Albany");
        aboutYou.findViewById(R.id.add_button).performClick();
        settle();
        // A successful save closes the screen.
        assertTrue(aboutYou.isFinishing());
        assertEquals("Albany", last("check_about_save_addr").param("city"));
        assertEquals("Pat", last("check_about_save_addr").param("name"));
    }

    /**
     * Only attached children are searched, so the row must be on screen, and every row must carry
     * android.R.id.text1.
     */
    static void clickRow(Activity activity, String text) {
        ListView list = activity.findViewById(android.R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(android.R.id.text1);
            if (text.contentEquals(label.getText())) {
                // The row's index is passed as both position and id.
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        }
        // A row label that is not found fails with that label.
        throw new AssertionError(text);
    }

    @Test
    public void drawerWithAShippingAddressOpensTheAddressPicker() throws Exception {
        Activity home = home();
        String email = "has.address@dalrodex.com";
        // The shipping address is saved through a call before sign-in, so the count call answers
        // 1.
        registerCustomer(email);
        call(R.string.api_check_about_you_for_nc, "name", "Sam", "address1", "2 Oak St", "city", "Troy",
                "state", "NY", "zipCode", "12180", "phone", "5185550100", "site", "Diapers");

        // The drawer helper shared with EasyReorderActivityTest opens the registry entry while
        // still signed out.
        EasyReorderActivityTest.drawer(home, "Your Baby Registry");
        Activity picker = signIn(follow(home), email);
        // With one address on file, sign-in lands on the address picker instead of the blank
        // about-you form.
        assertTrue(String.valueOf(picker), picker instanceof AboutYouListActivity);
        assertTrue(picker.getIntent().getBooleanExtra("IS_CHECK_ABOUT_YOU", false));
        assertTrue(last("customer_get_shipping_address_count").getAnswer().contains("\"Count\":1"));
    }

    @Test
    public void createStepsRefuseWhatIsMissing() throws Exception {
        Activity home = home();
        String email = "hasty@dalrodex.com";
        registerCustomer(email);
        tapBanner(home);
        Activity aboutYou = signIn(follow(home), email);
        // The request count is noted so the next check can show that the empty form sent nothing.
        int sent = server.getRequests().size();

        // an empty form: the screen asks for the name and sends nothing
        aboutYou.findViewById(R.id.add_button).performClick();
        settle();
        // The screen refuses an empty form with the name error, before any request is made.
        assertEquals(aboutYou.getString(R.string.error_name_empty), alertMessage());
        assertEquals(sent, server.getRequests().size());

        // the options step before the others: the server refuses and the screen says so
        Activity options = launch(new Intent(aboutYou, BabyRegistryOptionsActivity.class));
        options.findViewById(R.id.bottom_button).performClick();
        settle();
        // The server refuses with Action 1, the screen shows the require_failed text, and no next
        // screen starts.
        assertTrue(last("create_registry").getAnswer().contains("\"Action\":1"));
        assertEquals(options.getString(R.string.require_failed), alertMessage());
        assertEquals(null, shadowOf(options).getNextStartedActivity());
    }

    @Test
    public void signedOutRegistryLinkAsksToSignIn() throws Exception {
        // home() starts the app first, so the deep link arrives at a running app.
        home();
        Activity link = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("dalrodex://Diapers/baby-registry"))
                .setClass(RuntimeEnvironment.getApplication(), DeepLinkActivity.class));
        // The link's activity hands off to the registry, which loads while signed out.
        Activity registry = follow(link);
        assertTrue(String.valueOf(registry), registry instanceof BabyRegistryMainActivity);
        // The LoginRequired answer closes the registry and opens sign-in. AIM_FLAG is static, so
        // it still reads TO_BABY_REGISTRY after the registry has finished.
        assertTrue(last("get_babyregistry_list").getAnswer().contains("LoginRequired"));
        assertTrue(registry.isFinishing());
        assertTrue(follow(registry) instanceof LoginActivity);
        assertEquals(LoginActivity.TO_BABY_REGISTRY, LoginActivity.AIM_FLAG);
    }

    @Test
    public void moreInfoPageGoesBackToSignIn() throws Exception {
        Activity home = home();
        // A landing page with the EmptyTemplate template at the registry's more-info URL.
        LandingPageEntity page = new LandingPageEntity();
        page.TemplateName = "EmptyTemplate";
        page.Url = "/mobile/registry/moreinfo";
        Activity moreInfo = launch(new Intent(home, LandingPageActivity.class).putExtra("LandingPageEntity", page));
        // Back from this page finishes it and opens sign-in aimed at the registry.
        moreInfo.onBackPressed();
        assertTrue(moreInfo.isFinishing());
        assertTrue(follow(moreInfo) instanceof LoginActivity);
        assertEquals(LoginActivity.TO_BABY_REGISTRY, LoginActivity.AIM_FLAG);
    }

    @Test
    @Config(qualifiers = "w480dp-h2400dp")
    public void productPageAddsItsItemAgainAfterTheServerAsksToSignIn() throws Exception {
        // The registry starts empty, so the later reload must show only the item added here.
        BabyRegistryMainActivity registry = registryOf("adder@dalrodex.com");
        // the server's sign-in lapses while the app still shows the customer signed in
        call(R.string.api_customer_logout, "site", "Diapers");
        Activity page = launch(new Intent(registry, ProductDetailPageActivity.class)
                .putExtra("PRODUCT_ID_EXTRA", 10111).putExtra("PRODUCT_SKU_EXTRA", "SKU-10111"));
        // One tap raises the page's quantity, and the resent add carries qty 2.
        page.findViewById(R.id.add_quantity_button).performClick();
        page.findViewById(R.id.add_br_btn).performClick();
        settle();
        assertTrue(last("baby_registry_add_sku").getAnswer().contains("LoginRequired"));

        // Sign-in from the page returns to the product page and sends the add again; last reads
        // that second request.
        Activity resumed = signIn(follow(page), "adder@dalrodex.com");
        assertTrue(String.valueOf(resumed), resumed instanceof ProductDetailPageActivity);
        assertEquals("2", last("baby_registry_add_sku").param("qty"));
        assertTrue(EasyReorderActivityTest.popupTexts().contains("Item added to your Baby Registry!"));
        // the registry's next load lists it
        assertEquals(List.of("Dalrodex Basics Diapers Size 1, 96 ct"), rows(launch(registry.getIntent())));

        // after an add that went through, a later sign-in from the registry lands on the registry
        launch(page.getIntent()).findViewById(R.id.add_br_btn).performClick();
        settle();
        call(R.string.api_customer_logout, "site", "Diapers");
        Activity again = launch(registry.getIntent());
        // Signing in from the relaunched registry now lands on the registry, not on the product
        // page.
        assertTrue(signIn(follow(again), "adder@dalrodex.com") instanceof BabyRegistryMainActivity);
    }

    @Test
    public void registryEntryGoesOnAfterAnExpiredSession() throws Exception {
        Activity home = home();
        String email = "late.parent@dalrodex.com";
        registerCustomer(email);
        tapBanner(home);
        assertTrue(signIn(follow(home), email) instanceof AboutYouActivity);
        // as at a later start of the app: the stored session has lapsed and the count is not known
        ReflectionHelpers.setField(UserManager.getUser(), "mSessionId", "S-from-an-earlier-run");
        BabyRegistryUtil.setCount(-1);
        // Only requests made after this point are listed below.
        int before = server.getRequests().size();

        EasyReorderActivityTest.drawer(home, "Your Baby Registry");
        List<String> calls = new ArrayList<>();
        for (ShopRequest r : server.getRequests().subList(before, server.getRequests().size())) {
            // Each path is cut after its last slash, and " expired" is added when the answer holds
            // SessionExpired. An expired count call becomes "customer_get_shipping_address_count
            // expired".
            calls.add(r.getPath().replaceAll(".*/", "") + (r.getAnswer().contains("SessionExpired") ? " expired" : ""));
        }
        // The expired call is followed by a new session and then the same call again, so the entry
        // retries after renewing the session.
        assertEquals(List.of("customer_get_shipping_address_count expired", "session_create",
                "customer_get_shipping_address_count"), calls);
        // The entry still opens a screen after the retry.
        assertTrue(follow(home) != null);
    }

    static String alertMessage() {
        // Reads the latest alert's message view, so the alert to check must be the last one shown.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
    }
}
