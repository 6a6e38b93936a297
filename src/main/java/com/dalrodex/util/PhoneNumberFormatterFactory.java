/*
 * Chooses a phone-number TextWatcher. Before Lollipop, where the platform watcher has no
 * country-code constructor, it uses a subclass that prefixes "+" to non-US numbers. From Lollipop
 * on, it passes the country code to the platform watcher.
 */
package com.dalrodex.util;

import android.os.Build;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;

public class PhoneNumberFormatterFactory {

    private static final String US_COUNTRY_CODE = "US";

    public static PhoneNumberFormattingTextWatcher getPhoneNumberWatcher(String countryCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Any code other than "US" in any case, including null, counts as international.
            return new InternationalPhoneNumberTextWatcher(!US_COUNTRY_CODE.equalsIgnoreCase(countryCode));
        }
        return new PhoneNumberFormattingTextWatcher(countryCode);
    }

    // prefixes non-US numbers with "+" before formatting
    static class InternationalPhoneNumberTextWatcher extends PhoneNumberFormattingTextWatcher {

        private boolean mIsInternational;

        public InternationalPhoneNumberTextWatcher(boolean isInternational) {
            mIsInternational = isInternational;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // "+" is added before the base formatter runs, so it sees an international number;
            // typing "4" becomes "+4". The first-character check also stops a repeated call from
            // adding a second "+".
            if (mIsInternational && editable.length() > 0 && editable.charAt(0) != '+')
                editable.insert(0, "+");

            super.afterTextChanged(editable);
        }
    }
}
