/*
 * Formats a phone number for display using the platform formatter, with a country taken from the
 * default locale unless given. It returns "" for null or empty input.
 */
package com.dalrodex.text;

import android.os.Build;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import java.util.Locale;

public class PhoneNumberFormat {

    public static String format(String number) {
        return format(number, Locale.getDefault().getCountry());
    }

    public static String format(String number, String country) {
        String formatNumber = "";
        if (!TextUtils.isEmpty(number)) {
            // With a leading '+', every non-digit except that plus is removed ("+1 (555) 123"
            // becomes "+1555123"). Otherwise only parentheses, spaces, dots and hyphens are
            // removed.
            number =
                number.replaceAll(number.indexOf('+') == 0
                        ? "(?!^\\+)\\D" : "[() .\\-]", "");
            // Before Lollipop, the country-aware formatNumber overload is not used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                formatNumber = PhoneNumberUtils.formatNumber(number);
            } else {
                formatNumber = PhoneNumberUtils.formatNumber(number, country);
            }
        }
        return formatNumber;
    }
}
