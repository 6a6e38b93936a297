/*
 * Keeps a slash at index 2 of a date field as the user types and deletes.
 */
package com.dalrodex.text;

import android.text.Editable;
import android.text.TextWatcher;

public class DateFormatWatcher implements TextWatcher {

    private boolean mShouldAddSeparator;
    private boolean mShouldDeleteSeparator;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Adds the slash when char 2 is not one ("123" becomes "12/3") or when typing before index
        // 2 reaches two chars ("1" then "12" becomes "12/").
        mShouldAddSeparator = (s.length() >= 3 && s.charAt(2) != '/') || (start < 2 && s.length() == 2);
        // An edit at index 2 or later that leaves two chars means the slash was deleted. For
        // example, "12/" becomes "12" and then "1".
        mShouldDeleteSeparator = s.length() == 2 && start >= 2;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (mShouldAddSeparator) {
            // The insert re-enters this watcher, which now sees '/' at index 2 and clears both
            // flags.
            editable.insert(2, "/");
        } else if (mShouldDeleteSeparator) {
            editable.delete(1, 2);
        }
    }
}
