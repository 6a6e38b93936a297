/*
 * Converts a "yyyy-MM-dd" string into a US-English display string: a leading space, abbreviated
 * month, a period, day, " , " and the year.
 */
package com.dalrodex.util;

import android.annotation.SuppressLint;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    @SuppressLint("SimpleDateFormat")
    public static String strToDate(String strDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        // Because a ParsePosition is passed, unparseable input returns null instead of throwing,
        // and format then throws. Text after a valid date is ignored.
        Date strtodate = simpleDateFormat.parse(strDate, pos);
        SimpleDateFormat formatter = new SimpleDateFormat(" MMM. dd , yyyy", Locale.US);
        String dateString = formatter.format(strtodate);
        return dateString;
    }
}
