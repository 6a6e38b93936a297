package com.evvalio.babyregistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ViewFlipper;
import android.widget.TextView;

import com.dalrodex.AppTest;
import com.dalrodex.R;
import com.dalrodex.activity.LogoActivity;
import com.android.volley.VolleyError;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;
import com.dalrodex.api.dalrodex.response.user.RegisterResponse;
import com.dalrodex.stub.ShopRequest;
import com.evvalio.activity.LoginActivity;
import com.evvalio.crosssite.activity.ShopHomeActivity;
import com.evvalio.babyregistry.activity.AboutBabyActivity;
import com.evvalio.babyregistry.activity.AboutYouActivity;
import com.evvalio.babyregistry.activity.BabyRegistryMainActivity;
import com.evvalio.babyregistry.activity.BabyRegistryOptionsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BabyRegistryTest extends AppTest {

    static Activity home() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LogoActivity.class);
        return follow(launch(main));
    }

    /** Taps the home list's registry banner (the visible one of its header and footer). */
    static void tapBanner(Activity home) {
        ListView list = ((ShopHomeActivity) home).shopview;
        String text = home.getString(R.string.baby_registry);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 0) {
                View banner = ((ViewGroup) row).getChildAt(0);
                TextView label = banner.findViewById(android.R.id.text1);
                if (banner.getVisibility() == View.VISIBLE && label != null && text.contentEquals(label.getText())) {
                    banner.performClick();
                    settle();
                    return;
                }
            }
        }
        throw new AssertionError("no registry banner");
    }

    static View find(View view, Class<?> type) {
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
        View view = find(activity.getWindow().getDecorView(), text);
        assertTrue(text + " in " + visibleTexts(activity), view != null);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    static View find(View view, String text) {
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

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static ShopRequest last(String path) {
        return server.getRequests().stream().filter(r -> r.getPath().endsWith(path)).reduce((a, b) -> b).orElse(null);
    }

    /** Registers a customer as the app's sign-up does, leaving the app signed out. */
    static void registerCustomer(String email) {
        Map<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("password", "diapers1");
        params.put("zipcode", "10001");
        params.put("site", "Diapers");
        boolean[] done = {false};
        RequestFactory.createAndExecuteSessionApiRequest(RegisterResponse.class, R.string.api_register, params,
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

    /** Signs in on the sign-in screen. */
    static Activity signIn(Activity login, String email) throws Exception {
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        type(login, R.id.edit_text, email);
        type(login, R.id.edit_text_1, "diapers1");
        login.findViewById(R.id.login_button).performClick();
        settle();
        return follow(login);
    }

    @Test
    public void bannerSignsInThenCreatesTheRegistryStepByStep() throws Exception {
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
        aboutYou.findViewById(R.id.add_button).performClick();
        settle();

        Activity aboutBaby = follow(aboutYou);
        assertTrue(String.valueOf(aboutBaby), aboutBaby instanceof AboutBabyActivity);
        aboutBaby.findViewById(R.id.text_view).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2027, 2, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        ViewGroup girls = aboutBaby.findViewById(R.id.girls_quanity_layout);
        girls.findViewById(R.id.add_quantity_button).performClick();
        aboutBaby.findViewById(R.id.bottom_button).performClick();
        settle();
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
        assertEquals(1, ((ViewFlipper) registry.findViewById(R.id.view_flipper)).getDisplayedChild());
    }
}
