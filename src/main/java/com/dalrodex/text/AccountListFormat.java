/*
 * Builds an account row's text from the customer name. For the primary account it appends a
 * highlighted label.
 */
package com.dalrodex.text;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import com.dalrodex.R;
import com.evvalio.model.infer.CustomerInfo;

public class AccountListFormat {

    public static SpannableStringBuilder getDefaultRowText(CustomerInfo customerInfo, Resources resources) {
        SpannableStringBuilder builder = new SpannableStringBuilder(customerInfo.getName());
        if (customerInfo.isPrimary()) {
            builder.append("  ").append(resources.getString(R.string.default_str)).append(" ");
            // The span starts at name length + 1, the second of the two added spaces, and runs to
            // the end. If the name were "Ann" and the label "Default", the total length is 13 and
            // the span covers 4..13, " Default ".
            builder.setSpan(new ForegroundColorSpan(Color.WHITE), customerInfo.getName().length() + 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new BackgroundColorSpan(resources.getColor(R.color.selected_text)), customerInfo.getName().length() + 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
