/*
 * Checks that CreditCardFormat groups digits with hyphens by the number's length: 15 digits split
 * 4-6-5, 16 digits split 4-4-4-4, and 6 digits stay as typed.
 */
package com.dalrodex.text;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreditCardFormatTest {
    @Test
    public void cardNumbersAreGroupedByTheirLength() {
        // The plain Application runs no app startup code, yet the package name still comes from
        // the app's manifest.
        assertEquals("com.dalrodex.diapers", RuntimeEnvironment.getApplication().getPackageName());
        assertEquals("3782-822463-10005",
                CreditCardFormat.getFormattedText(new SpannableStringBuilder("378282246310005")).toString());
        assertEquals("4111-1111-1111-1111",
                CreditCardFormat.getFormattedText(new SpannableStringBuilder("4111111111111111")).toString());
        assertEquals("411111", CreditCardFormat.getFormattedText(new SpannableStringBuilder("411111")).toString());
    }
}
