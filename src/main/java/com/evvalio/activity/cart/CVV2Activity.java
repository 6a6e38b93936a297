/*
 * Shows a saved credit card passed in as an intent extra, asks the user for its security code and
 * sends that code to the server before returning the card to the caller. onCreate fills the card
 * fields from the CreditCard and wires the tooltip button, and initBtn wires the two action
 * buttons. The next button stores the typed code in the card's passWord field and calls
 * cvv2Request, which finishes with the card under "ARGS_EXTRA" on success. The add button instead
 * finishes at once with a boolean true under "CREDIT_CARD_EXTRA". A recovered session repeats the
 * request, and a login-required error opens the login page.
 */
package com.evvalio.activity.cart;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.NavigationActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.ApiParams;
import com.dalrodex.api.dalrodex.listener.LoginRequiredErrorListener;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.fragment.cart.CVVNoteFragment;
import com.dalrodex.tracking.AppTracker;
import com.evvalio.activity.LoginActivity;
import com.evvalio.model.CreditCard;
import com.evvalio.util.DialogUtil;

public class CVV2Activity extends NavigationActivity
{
    /**
     * Tag under which the CVV note dialog is shown in the fragment manager.
     */
    private static final String FRAGMENTTAG = "CVV2Activity";
    CreditCard mCreditCard;
    EditText code_edit;
    public TextView note_text;
    public TextView card_num;
    public TextView card_type;
    public TextView card_name;
    public TextView card_address;
    public TextView expiredDate;
    public ImageButton tooltipButton;
    /**
     * Created on the first tooltip tap and reused for later taps.
     */
    CVVNoteFragment mCVVNoteFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.cvv2_layout, mMainLayout);
        // The card must be in the intent, because the following lines read its fields straight
        // away.
        mCreditCard = getIntent().getParcelableExtra("CREDIT_CARD_EXTRA");
        code_edit = (EditText)findViewById(R.id.edit_text);
        note_text = (TextView)findViewById(R.id.text_view);
        card_num = (TextView)findViewById(R.id.text_view_1);
        card_type = (TextView)findViewById(R.id.text_view_2);
        card_name = (TextView)findViewById(R.id.text_view_3);
        card_address = (TextView)findViewById(R.id.text_view_4);
        expiredDate = (TextView) findViewById(R.id.text_view_5);
        tooltipButton = (ImageButton)findViewById(R.id.image_button);
        // note_1 is shown only for an approved card when isCheckOut is false or absent; for
        // example, an approved card opened with isCheckOut true gets note_2.
        boolean tmp = mCreditCard.IsApproved && !getIntent().getBooleanExtra("isCheckOut", false);
        int note_res = tmp ? R.string.note_1 : R.string.note_2;
        note_text.setText(note_res);
        card_address.setText(mCreditCard.billingAddress.getAddressString());
        card_name.setText(mCreditCard.billingAddress.Name);
        card_num.setText(displayCardNumber(mCreditCard.CardNumber));
        card_type.setText(mCreditCard.CardTypeName);
        expiredDate.setText(mCreditCard.ExpireDate);

        tooltipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reusing the existing fragment keeps repeated taps from building new instances.
                if(mCVVNoteFragment == null) {
                    mCVVNoteFragment = CVVNoteFragment.newInstance(null);
                }

                mCVVNoteFragment.setShowsDialog(true);
                mCVVNoteFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                mCVVNoteFragment.show(getFragmentManager(), FRAGMENTTAG);
            }
        });


        initBtn();
    }

    private void initBtn() {
        Button addButton = (Button) findViewById(R.id.add_button);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Both buttons finish with RESULT_OK, so the caller tells them apart by the
                // extras: this path sets a boolean under "CREDIT_CARD_EXTRA", and the request path
                // sets the card under "ARGS_EXTRA".
                intent.putExtra("CREDIT_CARD_EXTRA", true);
                setResult(RESULT_OK, intent);
                CVV2Activity.this.finish();
            }
        });
        Button nextButton = (Button)findViewById(R.id.next_button);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = code_edit.getText().toString();
                // Only an empty string is rejected, with a toast and no request; a code made only
                // of spaces passes this check and is sent.
                if(TextUtils.isEmpty(code)) {
                    DialogUtil.showToast(CVV2Activity.this, getString(R.string.note_enter_code));
                } else {
                    // The code is written into the card before the request because the request
                    // parameters are built from the card, and the returned card then carries the
                    // code.
                    mCreditCard.passWord = code;
                    cvv2Request();
                }
            }
        });
    }

    public void cvv2Request()
    {
        // The progress shown here is dismissed by the success and login-required callbacks.
        dismissKeyBoard();
        showProgress();
        RequestFactory.createAndExecuteSessionApiRequest(ActionResponse.class, R.string.api_customer_edit_credit_card, ApiParams.CreditCard.getCVV2Params(mCreditCard), new Response.Listener<ActionResponse>()
        {
            @Override
            public void onResponse(ActionResponse actionResponse)
            {
                // The response body is not read; any successful response counts as an accepted
                // code.
                dismissProgress();

                Intent intent = new Intent();
                intent.putExtra("ARGS_EXTRA", mCreditCard);
                setResult(RESULT_OK, intent);
                CVV2Activity.this.finish();
            }
        }, new LoginRequiredErrorListener(this)
        {

            @Override
            public void onSessionRetrieved()
            {
                // Retries with the same card after the session is restored, showing the progress
                // again.
                cvv2Request();
            }

            @Override
            public void onOtherErrorResponse(VolleyError volleyError)
            {

            }

            @Override
            public void onLoginRequired()
            {
                dismissProgress();
                gotoLoginPage(CVV2Activity.this, LoginActivity.FROM_PAYMENT_FLAG);
            }
        });
    }

    /**
     * Keeps only the digits of the number behind a "**** " prefix; for example,
     * "XXXX-XXXX-XXXX-1234" becomes "**** 1234". Null or empty input is returned unchanged.
     */
    private String displayCardNumber(String num)
    {
        if(!TextUtils.isEmpty(num))
        {
            StringBuilder sb = new StringBuilder("**** ");
            for (char c: num.toCharArray())
            {
                if(Character.isDigit(c))
                    sb.append(c);
            }
            num = sb.toString();
        }
        return num;
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // The screen is reported on every start, including a return from another activity.
        AppTracker.trackScreen(R.string.cvv_confirmation);
    }
}
