package com.evvalio.model;

import android.text.TextUtils;

/**
 * The three values of the change-password form.
 */
public class Password {
    public String Current;
    public String New;
    public String Verify;

    public Password() {
    }

    public boolean hasEmptyField() {
        return TextUtils.isEmpty(Current) || TextUtils.isEmpty(New) || TextUtils.isEmpty(Verify);
    }

    /**
     * True when the new password and its verification are the same text.
     */
    public boolean isEqual() {
        return TextUtils.equals(New, Verify);
    }
}
