/*
 * Inserts dashes into 15- and 16-digit card numbers; other lengths come back unchanged.
 */
package com.dalrodex.text;

import android.text.Editable;

public class CreditCardFormat {
    public static StringBuilder getFormattedText(Editable s) {
        switch (s.length()) {
            case 15:
                // Gives 4-6-5 grouping. The second index is 11 because the first dash shifted the
                // text by one.
                return new StringBuilder(s).insert(4, "-").insert(11, "-");
            case 16:
                // Gives 4-4-4-4 grouping. Indexes 9 and 14 allow for the dashes already inserted.
                return new StringBuilder(s).insert(4, "-").insert(9, "-").insert(14, "-");
            default:
                return new StringBuilder(s);
        }
    }
}
