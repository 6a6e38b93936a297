/*
 * Validates form input against precompiled patterns. Each check returns false for null or empty
 * input before matching, and matches() requires the whole input to fit the pattern.
 */
package com.dalrodex.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class Regex {

    private static final Pattern EMAIL = Pattern
            .compile("[a-zA-Z0-9_\\-\\.\\+]+@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    /**
     * Six or more characters with at least one digit and one letter: "abc123" passes, "abcdef"
     * fails.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*\\d.*)(?=.*[a-zA-Z].*).{6,}$");

    /**
     * One to 31 letters, spaces, hyphens, periods or apostrophes.
     */
    private static final Pattern NAME = Pattern.compile("[A-Za-z \\-\\.']{1,31}+");

    /**
     * One to 12 letters, digits, underscores, spaces or hyphens.
     */
    private static final Pattern INTERNATIONAL_POSTAL_CODE = Pattern.compile("[A-Za-z_0-9 \\-]{1,12}");

    /**
     * Five digits, optionally followed by a hyphen or whitespace and four more digits.
     */
    private static final Pattern US_ZIP_CODE = Pattern.compile("^\\d{5}(?:[-\\s]\\d{4})?$");

    public static boolean isEmail(CharSequence input) {
        return !TextUtils.isEmpty(input) && EMAIL.matcher(input).matches();
    }

    public static boolean isPassword(CharSequence input) {
        return !TextUtils.isEmpty(input) && PASSWORD.matcher(input).matches();
    }

    public static boolean isName(CharSequence input) {
        return !TextUtils.isEmpty(input) && NAME.matcher(input).matches();
    }

    public static boolean isUSZipCode(CharSequence input) {
        return !TextUtils.isEmpty(input) && US_ZIP_CODE.matcher(input).matches();
    }

    public static boolean isInternationalZipCode(CharSequence input) {
        return !TextUtils.isEmpty(input) && INTERNATIONAL_POSTAL_CODE.matcher(input).matches();
    }
}
