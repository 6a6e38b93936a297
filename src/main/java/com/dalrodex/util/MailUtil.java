/*
 * Builds and launches customer-care email. createCustomerCareMailIntent fills an ACTION_SEND
 * intent with the customer-care address, the subject and the body. Its subject-only overload first
 * builds a body from device model, OS release, app name, version and, when logged in, the account
 * email. createMailChooser wraps the intent in a chooser and starts it.
 */
package com.dalrodex.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dalrodex.R;
import com.dalrodex.app.UserManager;
import com.evvalio.util.NetUtil;

public class MailUtil {

    /**
     * The message/rfc822 type narrows the chooser mostly to email apps.
     */
    protected static final String MESSAGE_TYPE = "message/rfc822";

    public static void createMailChooser(Context context) {
        // The subject is null here, so the mail intent carries a null EXTRA_SUBJECT.
        createMailChooser(context, null);
    }

    public static void createMailChooser(Context context, String subject) {
        Intent chooserIntent = Intent.createChooser(createCustomerCareMailIntent(context, subject),
                context.getString(R.string.select_email_application));
        // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a non-Activity context, which
        // otherwise throws.
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooserIntent);
    }

    public static void createMailChooser(Context context, String subject, String body) {
        Intent chooserIntent = Intent.createChooser(createCustomerCareMailIntent(context, subject, body),
                context.getString(R.string.select_email_application));
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooserIntent);
    }

    public static Intent createCustomerCareMailIntent(Context context, String subject) {
        String email = UserManager.getUser().getLocalAccountEmail();
        // A null account email selects the feedbacknologin template, which takes the same
        // arguments minus the email.
        String body = email != null ? context.getString(R.string.feedback, Build.MODEL, Build.VERSION.RELEASE,
                context.getString(R.string.app_name), NetUtil.getVersionName(context), email) : context.getString(
                R.string.feedbacknologin, Build.MODEL, Build.VERSION.RELEASE, context.getString(R.string.app_name),
                NetUtil.getVersionName(context));
        return createCustomerCareMailIntent(context, subject, body);
    }

    public static Intent createCustomerCareMailIntent(Context context, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType(MESSAGE_TYPE);
        String mailTo = context.getString(R.string.customer_care);
        // EXTRA_EMAIL expects a String array, even for one recipient.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {
            mailTo
        });
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        return intent;
    }
}
