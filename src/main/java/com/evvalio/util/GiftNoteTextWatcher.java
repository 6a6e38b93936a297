/*
 * On each edit, keeps the remaining-character counter and CartUtil.note in step with the gift-note
 * field.
 */
package com.evvalio.util;

import android.text.Editable;
import android.text.TextWatcher;

class GiftNoteTextWatcher implements TextWatcher {
    final CartUtil cartUtil;

    GiftNoteTextWatcher(CartUtil cartUtil) {
        this.cartUtil = cartUtil;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: 185 characters give "15/200". Above 200, the counter keeps its last value, but
        // note is still updated.
        int noteRemainSize = 200 - cartUtil.giftnoteEdit.getText().toString().length();
        if (noteRemainSize >= 0) {
            cartUtil.saveText.setText(noteRemainSize + "/200");
        }
        cartUtil.note = cartUtil.giftnoteEdit.getText().toString();
    }

    public void afterTextChanged(Editable s) {
    }
}
