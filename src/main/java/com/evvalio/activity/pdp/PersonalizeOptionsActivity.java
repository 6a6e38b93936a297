/*
 * Collects a gift card's personalization (sender, recipient, recipient email for e-gift cards, and
 * a note with a remaining-character counter out of 160), then either adds a new gift card to the
 * cart or edits one already in the basket. onCreate reads intent extras: a product SKU means a new
 * item, while a missing SKU means a GiftCardNote parcel is being edited. onStart fills the fields
 * once and sets labels. saveMessage validates e-gift input and then calls editGiftCard or
 * addGiftCard. Each of those sends a session API request and calls itself again with the same
 * arguments once an expired session is recovered.
 */
package com.evvalio.activity.pdp;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.NavigationActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.app.CartData;
import com.dalrodex.util.SiteUtil;
import com.evvalio.model.GiftCardNote;
import com.evvalio.util.DialogUtil;
import com.evvalio.util.Util;

import java.util.HashMap;
import java.util.Locale;

public class PersonalizeOptionsActivity extends NavigationActivity implements TextWatcher {

    private EditText senderEdit, recipientEdit, recipientEmailEdit, giftNoteEdit;
    private Button addCartBtn;
    /**
     * alertMsg is written by checkInputMessageNull as a side effect and read by saveMessage right
     * after a failed check.
     */
    private String giftCardSku, alertMsg;
    private TextView leftCharText;
    private GiftCardNote mGiftCardNote;

    /**
     * isEGiftCard controls whether the email field shows, which validation runs, and which
     * endpoint and parameters are sent. isDataFilled stops fillData from overwriting edits on
     * later starts.
     */
    private boolean isEGiftCard;
    private boolean isEditMode = false;
    private boolean isDataFilled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getLayoutInflater().inflate(R.layout.personalize_option_layout, mMainLayout);
        lockRightDrawer();

        senderEdit = (EditText) findViewById(R.id.edit_text);
        senderEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        recipientEdit = (EditText) findViewById(R.id.edit_text_1);
        recipientEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        recipientEmailEdit = (EditText) findViewById(R.id.edit_text_2);
        recipientEmailEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        giftNoteEdit = (EditText) findViewById(R.id.edit_text_3);
        giftNoteEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        giftNoteEdit.setSingleLine(false);
        giftNoteEdit.setLines(7);
        leftCharText = (TextView) findViewById(R.id.text_view);
        giftNoteEdit.addTextChangedListener(this);
        addCartBtn = (Button) findViewById(R.id.button);

        isEGiftCard = getIntent().getBooleanExtra("IS_E_GIFT_CARD_EXTRA", false);
        giftCardSku = getIntent().getStringExtra("PRODUCT_SKU_EXTRA");
        // With no SKU the GIFT_NOTE_EXTRA parcel must be present, because its fields are read
        // directly.
        if (TextUtils.isEmpty(giftCardSku)) {
            mGiftCardNote = getIntent().getParcelableExtra("GIFT_NOTE_EXTRA");
            // Edit mode needs only one of the two basket ids to be non-empty.
            isEditMode = !TextUtils.isEmpty(mGiftCardNote.BasketGiftCardId) || !TextUtils.isEmpty(mGiftCardNote.BasketItemId);
            // In this case the e-gift flag comes from whether the note has a stored email,
            // replacing the IS_E_GIFT_CARD_EXTRA value.
            isEGiftCard = !TextUtils.isEmpty(mGiftCardNote.GcToEmail);
        }
        // checkInputMessageNull picks its alert text by searching these hints for "Sender",
        // "Recipient" or "Email", so the hint strings also drive validation messages.
        if (!isEGiftCard) {
            recipientEmailEdit.setVisibility(View.GONE);
            senderEdit.setHint(getString(R.string.hint_sender_name) + getString(R.string.hint_optional));
            recipientEdit.setHint(getString(R.string.hint_recipient_name) + getString(R.string.hint_optional));
        } else {
            senderEdit.setHint(getString(R.string.hint_sender_name) + getString(R.string.hint_required));
            recipientEdit.setHint(getString(R.string.hint_recipient_name) + getString(R.string.hint_required));
        }

    }

    /**
     * In edit mode fillData runs on the first start only, so later starts keep the user's
     * edits.
     */
    protected void onStart() {
        if (isEditMode && !isDataFilled) {
            fillData(mGiftCardNote);
            isDataFilled = true;
        }
        if (!isEditMode) {
            addCartBtn.setText("Save Message & Add to Cart");
            actionBar.setTitle("Personalize");
        } else {
            addCartBtn.setText("Save Message");
            actionBar.setTitle("Edit Personalize");
        }
        // A 150-character note shows "10 left". Past 160 the result is negative, so the label is
        // not updated and keeps its last value.
        int left = 160 - giftNoteEdit.getText().toString().length();
        if (left >= 0)
            leftCharText.setText(" Character count " + left + " left");
        super.onStart();
    }

    /**
     * Returns true when the field fails and sets alertMsg. For empty text each later match
     * overrides an earlier one, so a hint containing both "Recipient" and "Email" gives the email
     * message.
     */
    public boolean checkInputMessageNull(EditText editText, boolean needCheckEmail) {
        boolean result = false;
        String text = editText.getText().toString();
        String hintText = editText.getHint().toString();
        if (TextUtils.isEmpty(text)) {
            result = true;
            if (hintText.contains("Sender"))
                alertMsg = getString(R.string.sender_required);
            if (hintText.contains("Recipient"))
                alertMsg = getString(R.string.recipient_require);
            if (hintText.contains("Email"))
                alertMsg = getString(R.string.email_require);
        } else if (needCheckEmail && hintText.toLowerCase(Locale.US).contains("email")&& !Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
            result = true;
            alertMsg = getString(R.string.valid_email);
        }
        return result;
    }

    /**
     * The View argument is not read.
     */
    public void saveMessage(View view) {
        dismissKeyBoard();
        String sender = senderEdit.getText().toString();
        String recipient = recipientEdit.getText().toString();
        String recipientEmail = recipientEmailEdit.getText().toString();
    	String swatchId = getIntent().getStringExtra("SWATCH_ID");

        if (TextUtils.isEmpty(sender))
            sender = "";
        if (TextUtils.isEmpty(recipient))
            recipient = "";
        if (TextUtils.isEmpty(recipientEmail))
            recipientEmail = "";

        String note = giftNoteEdit.getText().toString();

        if (TextUtils.isEmpty(note))
            note = "";

        // The || chain stops at the first failing field, checked in the order sender, recipient,
        // email, so alertMsg names that field. Regular gift cards skip validation and may have
        // empty names and note.
        if (isEGiftCard
                && (checkInputMessageNull(senderEdit, false) || checkInputMessageNull(recipientEdit, false) || checkInputMessageNull(recipientEmailEdit, true))) {
            DialogUtil.showOneButtonAlert(this, alertMsg);

        } else {
        	if(TextUtils.isEmpty(note))
        		note = "";
        	if(TextUtils.isEmpty(sender))
        		sender = "";
        	if(TextUtils.isEmpty(recipient))
        		recipient = "";
            // The edit path shows progress here, while addGiftCard shows its own.
            if (isEditMode) {
                showProgress();
                editGiftCard(recipient, sender, recipientEmail, note);
            } else {
                mGiftCardNote = new GiftCardNote();
                mGiftCardNote.GcFrom = sender;
                mGiftCardNote.GcMessage = note;
                mGiftCardNote.GcTo = recipient;
                mGiftCardNote.GcToEmail = recipientEmail;
                // The swatch id comes straight from the SWATCH_ID extra and is null when that
                // extra is absent.
                mGiftCardNote.GcSwatchId = swatchId;
                addGiftCard(mGiftCardNote);
            }

        }
    }

    /**
     * The endpoint depends on isEGiftCard, and only e-gift edits send ToEmail. The basket ids come
     * from the note loaded in onCreate.
     */
    final void editGiftCard(final String recipient, final String sender, final String recipientEmail, final String note) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("BasketItemId", mGiftCardNote.BasketItemId);
        params.put("BasketGiftCardId", mGiftCardNote.BasketGiftCardId);
        params.put("To", Util.encode(recipient));
        params.put("From", Util.encode(sender));
        int api = R.string.api_edit_gift_card_info;
        if (isEGiftCard) {
            params.put("ToEmail", Util.encode(recipientEmail));
            api = R.string.api_edit_gift_card_email;
        }
        params.put("PersonalMessage", Util.encode(note));
        params.put("site", SiteUtil.getSiteParamBySiteIndex(currentSiteIndex));

        RequestFactory.createAndExecuteSessionApiRequest(ActionResponse.class, api, params, new Response.Listener<ActionResponse>() {
            @Override
            public void onResponse(ActionResponse response) {
                dismissProgress();
                // Action 0 counts as success and shows the success string. Any other value shows
                // the server's Message in the same dialog.
                DialogUtil.showOneButtonAlertWithFinishActivity(PersonalizeOptionsActivity.this,
                        response.Action == 0 ? getString(R.string.success) : response.Message);
            }
        }, new SessionExpiredErrorListener(this) {
            @Override
            public void onSessionRetrieved() {
                editGiftCard(recipient, sender, recipientEmail, note);
            }

            @Override
            public void onOtherErrorResponse(VolleyError error) {
            }
        });
    }
    
    /**
     * Also recomputes isEGiftCard from the stored email. The email field is filled only for e-gift
     * cards.
     */
    private void fillData(GiftCardNote giftCardNote) {
        senderEdit.setText(giftCardNote.GcFrom);
        recipientEdit.setText(giftCardNote.GcTo);
        giftNoteEdit.setText(giftCardNote.GcMessage);
        isEGiftCard = !TextUtils.isEmpty(giftCardNote.GcToEmail);
        if (isEGiftCard) {
            recipientEmailEdit.setText(giftCardNote.GcToEmail);
        }
    }

    /**
     * Always adds quantity 1. For e-gift cards the recipient email is sent twice, as gcToEmail and
     * gcReToEmail.
     */
    final void addGiftCard(final GiftCardNote note) {
        showProgress();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("sku", giftCardSku);
        params.put("qty", 1);
        params.put("catalogid", SiteUtil.getCatalogIdBySiteIndex(currentSiteIndex));
        params.put("itemType", isEGiftCard ? "EGiftCard" : "GiftCard");
        params.put("gcFrom", Util.encode(note.GcFrom));
        params.put("gcTo", Util.encode(note.GcTo));
        params.put("gcSwatchId", note.GcSwatchId);
        params.put("gcMessage", Util.encode(note.GcMessage));
        params.put("site", SiteUtil.getSiteParamBySiteIndex(currentSiteIndex));
        if (isEGiftCard) {
            String recipientEmail = note.GcToEmail;
            params.put("gcToEmail", Util.encode(recipientEmail));
            params.put("gcReToEmail", Util.encode(recipientEmail));
        }

        RequestFactory.createAndExecuteSessionApiRequest(ActionResponse.class, R.string.api_cart_add, params, new Response.Listener<ActionResponse>() {
            @Override
            public void onResponse(ActionResponse actionResponse) {
                dismissProgress();
                // On success the cart-update broadcast is sent and the local cart count is raised.
                // Any non-zero Action only shows a failure alert.
                if (actionResponse.Action == 0) {
                    DialogUtil.showOneButtonAlertWithFinishActivity(PersonalizeOptionsActivity.this,
                            getString(R.string.add_tocart_success));
                    CartData.sendUpdateCartBroadCast(PersonalizeOptionsActivity.this);
                    CartData.increaseCartQuantity(PersonalizeOptionsActivity.this);
                } else {
                    DialogUtil.showOneButtonAlert(PersonalizeOptionsActivity.this, getString(R.string.add_failed));
                }
            }
        }, new SessionExpiredErrorListener(this) {
            @Override
            public void onSessionRetrieved() {
                // Retrying calls showProgress again, with the same note object.
                addGiftCard(note);
            }

            @Override
            public void onOtherErrorResponse(VolleyError error) {
            }
        });
    }


    /**
     * Empty, but required by TextWatcher.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    /**
     * Recomputes the counter after each edit with the same formula used in onStart.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int left = 160 - giftNoteEdit.getText().toString().length();
        if (left >= 0)
            leftCharText.setText(" Character count " + left + " left");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
