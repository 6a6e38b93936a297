/*
 * Lets the user cancel one order with an optional note of up to 300 characters and then shows a
 * message describing the refund or credit. onCreate reads the order identifiers from the launching
 * Intent and wires the views. The button posts a session API request, and on success the form is
 * hidden and a CancelOrderFragment is added below it. Before that fragment is added,
 * setFragmentShowText builds the message into ssb, which getCancelSucceedText returns through the
 * fragment's interface. Back navigation changes once the form is hidden.
 */
package com.dalrodex.activity.orders;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.NavigationActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.api.dalrodex.response.orders.CancelOrderResponse;
import com.dalrodex.fragment.cancelorder.CancelOrderFragment;
import com.dalrodex.fragment.cancelorder.CancelOrderFragment.CancelOrderFragmentInterface;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;
import com.evvalio.util.DialogUtil;
import com.evvalio.util.PriceUtils;
import com.evvalio.util.Util;
import com.evvalio.widget.ActionEditText;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CancelOrderActivity extends NavigationActivity implements
        CancelOrderFragmentInterface {

    /**
     * Shown in the title and order-number texts; the request sends orderId instead. Both are
     * static, so they are shared by every instance of this activity.
     */
    protected static String id;
    protected static String orderId;
    /**
     * Note length that the counter counts down from.
     */
    private static final int CHARACTERS_MAX = 300;

    private LinearLayout cancel_order;
    TextView cancel_order_left_characters;
    private ActionEditText cancel_order_edit_text;
    private Button cancel_order_button;
    RelativeLayout cancel_order_layout1;

    /**
     * Success message built by setFragmentShowText. It stays null until a successful response sets
     * it.
     */
    private SpannableStringBuilder ssb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated into the parent activity's main container, so the findViewById
        // calls below only work after this step.
        getLayoutInflater().inflate(R.layout.cancel_order, mMainLayout);

        lockRightDrawer();

        actionBar.setTitle("Cancel order");

        orderId = getIntent().getStringExtra("orderId");
        id = getIntent().getStringExtra("INT_ID_EXTRA");

        cancel_order = (LinearLayout) findViewById(R.id.cancel_order);
        cancel_order_left_characters = (TextView) findViewById(R.id.text_view_2);
        cancel_order_edit_text = (ActionEditText) findViewById(R.id.edit_text);
        cancel_order_button = (Button) findViewById(R.id.cancel_order_button);
        cancel_order_layout1 = (RelativeLayout) findViewById(R.id.cancel_order_layout1);

        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppTracker.trackScreen(R.string.cancel_order);
    }

    private void init() {
        Util.setText(cancel_order, R.id.title_text,
                Util.getStringFormat(this, R.string.order_text_2, id));
        Util.setText(cancel_order, R.id.text_view,
                Util.getStringFormat(this, R.string.order_order_id, id));
        // Starts the counter at the full allowance before any text is typed.
        cancel_order_left_characters.setText(String.valueOf(CHARACTERS_MAX));
        cancel_order_edit_text.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            // Updates the display only, e.g. 12 typed characters show 288. Input length itself is
            // not capped here.
            @Override
            public void afterTextChanged(Editable s) {
                cancel_order_left_characters.setText(String
                        .valueOf(CHARACTERS_MAX - s.length()));
            }
        });

        cancel_order_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                sendCancelOrderReuqest();
            }
        });
    }

    /**
     * Progress stays visible until one of the callbacks dismisses it. A Response.Listener result
     * whose Action is neither SUCCESS nor FAIL only dismisses the progress.
     */
    final void sendCancelOrderReuqest() {

        showProgress();

        Map<String, Object> body = new HashMap<String, Object>();
        body.put("id", orderId);
        body.put("site", SiteUtil.getApplicationSiteParam());
        // The Editable itself is put in the body, not a String copy of it.
        body.put("Notes", cancel_order_edit_text.getText());

        RequestFactory.createAndExecuteSessionApiRequest(
                CancelOrderResponse.class, R.string.api_cancel_order, body,
                new Response.Listener<CancelOrderResponse>() {

                    @Override
                    public void onResponse(CancelOrderResponse response) {

                        dismissProgress();

                        if (response.Action == ActionResponse.SUCCESS) {

                            cancel_order_layout1.setVisibility(View.GONE);

                            // The message must exist before the fragment is added, so
                            // getCancelSucceedText has a value once the fragment is in place.
                            setFragmentShowText(response);

                            // commitAllowingStateLoss lets the transaction run even if the
                            // asynchronous response arrives after the activity's state has been
                            // saved.
                            getSupportFragmentManager()
                                    .beginTransaction()
                                    .setTransition(
                                            FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                    .add(R.id.cancel_order_layout2,
                                            new CancelOrderFragment(),
                                            "CancelOrderFragment")
                                    .commitAllowingStateLoss();

                        } else if (response.Action == ActionResponse.FAIL) {

                            // Html.fromHtml strips server-side markup so the alert shows plain
                            // text.
                            DialogUtil.showOneButtonAlert(
                                    CancelOrderActivity.this,
                                    Html.fromHtml(response.Message).toString());

                        }
                    }
                }, new SessionExpiredErrorListener() {

                    @Override
                    public void onSessionRetrieved() {
                        // Progress is dismissed here because the retry shows it again.
                        dismissProgress();
                        sendCancelOrderReuqest();
                    }

                    @Override
                    public void onOtherErrorResponse(VolleyError error) {
                        dismissProgress();
                        DialogUtil.showOneButtonAlert(CancelOrderActivity.this,
                                error.getMessage());
                    }
                });
    }

    /**
     * Assembles the message by wrapping a coloured amount. Text is appended after the amount, and
     * each prefix is inserted at index 0, so later inserts come first. For example, RefundAmount >
     * 0 with "PP" and no credit gives succeed + refund_of + "$amount" + paypal. If neither amount
     * is positive, ssb is left unchanged.
     */
    final void setFragmentShowText(CancelOrderResponse response) {

        Resources mResources = getResources();

        if (response.RefundAmount > 0) {
            SpannableStringBuilder RefundText = Util
                    .getStringWithColor("$"
                            + PriceUtils.formatPrice(response.RefundAmount));
            // Any payment type other than these three, or "CC" without the last four digits, keeps
            // just the bare amount with no "refund of" prefix.
            if (response.PaymentType.equals("CC")
                    && !TextUtils.isEmpty(response.LastFourCardNumber)) {

                RefundText.append(String.format(
                        Locale.US,
                        mResources
                                .getString(R.string.cancel_order_credit_card),
                        response.LastFourCardNumber)).insert(
                        0,
                        mResources
                                .getString(R.string.cancel_order_refund_of));

            } else if (response.PaymentType.equals("PP")) {

                RefundText
                        .append(mResources
                                .getString(R.string.cancel_order_paypal))
                        .insert(0,
                                mResources
                                        .getString(R.string.cancel_order_refund_of));

            } else if (response.PaymentType.equals("AP")) {

                RefundText
                        .append(mResources
                                .getString(R.string.cancel_order_amazon_payment))
                        .insert(0,
                                mResources
                                        .getString(R.string.cancel_order_refund_of));

            }
            // When there is both a refund and a credit, the credit sentence comes first and the
            // refund text is appended after it. Then the success prefix goes in front of both.
            if (response.RefundCredit > 0) {

                SpannableStringBuilder CreditText = Util.getStringWithColor(
                        "$" + PriceUtils.formatPrice(response.RefundCredit));

                CreditText
                        .append(mResources
                                .getString(R.string.cancel_order_credit))
                        .insert(0,
                                mResources
                                        .getString(R.string.cancel_order_credit_of));

                CreditText
                        .append(RefundText)
                        .insert(0,
                                mResources
                                        .getString(R.string.cancel_order_succeed));

                ssb = CreditText;
            } else {
                ssb = RefundText.insert(
                        0,
                        mResources
                                .getString(R.string.cancel_order_succeed));
            }

        } else if (response.RefundCredit > 0) {
            SpannableStringBuilder CreditText = Util.getStringWithColor(
                    "$" + PriceUtils.formatPrice(response.RefundCredit));

            CreditText
                    .append(mResources
                            .getString(R.string.cancel_order_credit))
                    .insert(0,
                            mResources
                                    .getString(R.string.cancel_order_credit_of))
                    .insert(0,
                            mResources
                                    .getString(R.string.cancel_order_succeed));

            ssb = CreditText;
        }

    }

    @Override
    public CharSequence getCancelSucceedText() {

        return ssb;
    }

    /**
     * After a successful cancel the form is hidden, so Back opens the home page class and finishes
     * this activity. super.onBackPressed still runs afterwards in both cases.
     */
    @Override
    public void onBackPressed() {
        if (!cancel_order_layout1.isShown()) {
            startActivity(new Intent(this, Util.getHomePageClass(this)));
            finish();
        }
        super.onBackPressed();
    }

}
