/*
 * Builds legal-notice text with clickable phrases. Each public method picks a legal string and one
 * or two phrase strings from resources. It hands them to a private helper, which finds each
 * phrase's first occurrence and sets the matching ClickableSpan over it.
 */
package com.dalrodex.text;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;

import com.dalrodex.R;

public class LegalTextHelper {

    /**
     * Login text gets two clickable phrases, terms of use and privacy policy.
     */
    public static SpannableStringBuilder getLoginLegalString(Context context,
                                                             ClickableSpan termsAndUseListener, ClickableSpan privacyPolicyListener) {
        return getSpannableString(context, termsAndUseListener, privacyPolicyListener,
                R.string.login_legal, R.string.terms_use_span, R.string.privacy_policy_span);
    }

    /**
     * Account text gets a single clickable phrase.
     */
    public static SpannableStringBuilder getAccountLegalString(Context context, ClickableSpan unsubscribeListener) {
        return getSpannableString(context, unsubscribeListener,
                R.string.account_legal, R.string.account_legal_span);
    }

    /**
     * Baby registry text gets a single clickable phrase.
     */
    public static SpannableStringBuilder getBabyRegistryLegalString(Context context, ClickableSpan babyRegistrySpan) {
        return getSpannableString(context, babyRegistrySpan,
                R.string.baby_registry_legal, R.string.baby_registry_span);
    }

    public static SpannableStringBuilder getOrderReviewLegalText(Context context, ClickableSpan privacyPolicyListener,
                                                                 ClickableSpan termsOfUseListener) {
        return getSpannableString(context, privacyPolicyListener, termsOfUseListener,
                R.string.order_review_legal, R.string.terms_use_span, R.string.privacy_policy_span);
    }

    /**
     * Only the phrase's first occurrence becomes clickable. For example, in "Read our Terms" with
     * phrase "Terms", indexOf gives 9 and the span covers 9..14.
     */
    private static SpannableStringBuilder getSpannableString(Context context, ClickableSpan clickableSpan,
                                                             int legalText, int clickableText) {
        String legalString = context.getString(legalText);
        String clickableString = context.getString(clickableText);

        SpannableStringBuilder string = new SpannableStringBuilder(legalString);
        // If the phrase is not in the legal text, indexOf gives -1 and setSpan throws
        // IndexOutOfBoundsException.
        string.setSpan(clickableSpan, legalString.indexOf(clickableString), legalString.indexOf(clickableString) + clickableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    /**
     * Each phrase is looked up on its own in the full legal string, so their order in it does not
     * matter.
     */
    private static SpannableStringBuilder getSpannableString(Context context, ClickableSpan spanOne, ClickableSpan spanTwo,
                                                             int legalText, int spanOneText, int spanTwoText) {
        String legalString = context.getString(legalText);
        String spanOneString = context.getString(spanOneText);
        String spanTwoString = context.getString(spanTwoText);

        SpannableStringBuilder string = new SpannableStringBuilder(legalString);
        string.setSpan(spanOne, legalString.indexOf(spanOneString), legalString.indexOf(spanOneString) + spanOneString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(spanTwo, legalString.indexOf(spanTwoString), legalString.indexOf(spanTwoString) + spanTwoString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }
}
