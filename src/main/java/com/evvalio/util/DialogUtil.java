package com.evvalio.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalrodex.R;
import com.dalrodex.tracking.AppLogger;
import com.dalrodex.util.SiteUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Every builder below wraps its work in try/catch, logs any exception and then returns null, so
 * callers must handle a null dialog. When the activity is already finishing, the dialog is still
 * created and returned but never shown.
 */
public class DialogUtil {
	/**
	 * This method is used to show alert
	 * 
	 * @param activity
	 *            Current Context
	 * @param messageId
	 *            Display String Id
	 */
	public static AlertDialog showOneButtonAlert(final Activity activity,
			int messageId) {
		// The id is resolved here, outside the try block of the full overload, so an unknown
		// resource id throws to the caller instead of returning null.
		return showOneButtonAlert(activity, activity.getString(messageId));
	}

	/**
	 * This method is used to show alert
	 * 
	 * @param activity
	 *            Current Context
	 * @param message
	 *            Display message
	 */
	public static AlertDialog showOneButtonAlert(final Activity activity,
			String message) {
		// This short form always passes no dismiss listener and turns on the 3-second
		// auto-dismiss.
		return showOneButtonAlert(activity, message, null, true);
	}
	
	/**
	 * This method is used to show alert, and will finish activity after confirm
	 * 
	 * @param activity
	 *            Current Context
	 * @param message
	 *            Display message
	 */
	public static AlertDialog showOneButtonAlertWithFinishActivity(
			final Activity activity, String message) {
		// Auto-dismiss is on, and dismissal fires the listener, so the activity finishes after 3
		// seconds even if the user never taps OK.
		return showOneButtonAlert(activity, message,
				new FinishActivityListener(activity), true);
	}

	/**
	 * This method is used to show alert, and will finish activity after confirm
	 * 
	 * @param activity
	 *            Current Context
	 * @param message
	 *            Display message
	 * @param result
	 *            result intent passed to the finishing activity
	 */
	public static AlertDialog showOneButtonAlertWithFinishActivity(
			final Activity activity, String message, Intent result) {
		return showOneButtonAlert(activity, message,
				new FinishActivityListener(activity, result), true);
	}

	/**
	 * This method is used to show alert,
	 * 
	 * @param activity
	 *            Current Context
	 * @param message
	 *            Display message
	 * @param listener
	 *            dismiss listener
	 * @param popUpDisappearAfter3Seconds
	 *            dismiss the dialog automatically after 3 seconds
	 */
	public static AlertDialog showOneButtonAlert(final Activity activity,
			String message, OnDismissListener listener,
			boolean popUpDisappearAfter3Seconds) {
		
		return showOneButtonAlert(activity, message, listener,
				popUpDisappearAfter3Seconds, android.R.string.ok);
	}

	/**
	 * This method is used to show alert, with the app name as title
	 * 
	 * @param activity
	 *            Current Context
	 * @param message
	 *            Display message
	 * @param listener
	 *            dismiss listener
	 * @param popUpDisappearAfter3Seconds
	 *            dismiss the dialog automatically after 3 seconds
	 * @param confirmString
	 *            String resource for the confirm button
	 */
	public static AlertDialog showOneButtonAlert(final Activity activity,
			String message, OnDismissListener listener,
			boolean popUpDisappearAfter3Seconds, int confirmString) {
		AlertDialog alert = null;
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity,
					com.dalrodex.R.style.dialogColorButtonStyle);
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setTitle(SiteUtil.getApplicationSiteName());
			builder.setMessage(message);
			builder.setPositiveButton(confirmString,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.dismiss();
						}
					});
			builder.setCancelable(true);
			alert = builder.create();
			// The isFinishing check avoids showing a window for an activity on its way out. The
			// unshown dialog is still configured and returned.
			if (!activity.isFinishing()) {
				alert.show();
			}
			//add the touch close the option
			alert.setCanceledOnTouchOutside(true);

			if (listener != null) {
				// This is set after show(). It still fires because the listener is read at dismiss
				// time. The timer below starts only after the listener is in place.
				alert.setOnDismissListener(listener);
			}
			
			if(popUpDisappearAfter3Seconds){
				setDismiss(alert);
			}


		} catch (Exception e) {
			AppLogger.logException(e);
			alert = null;
		}
		return alert;
	}

	/**
	 * This method is used to show an alert
	 * 
	 * @param activity
	 *            Current Context
	 * @param message
	 *            String resource for the display message
	 * @param positiveClickListener
	 *            listener for positive button click
	 * @param negativeClickListener
	 *            listener for negative button click
	 */
	public static AlertDialog showTwoButtonAlert(final Activity activity,
			int message,
			DialogInterface.OnClickListener positiveClickListener,
			DialogInterface.OnClickListener negativeClickListener) {
		return showTwoButtonAlert(activity,
				SiteUtil.getApplicationSiteName(),
				activity.getString(message), positiveClickListener,
				negativeClickListener);
	}

	public static AlertDialog showTwoButtonAlert(final Activity activity,
			String title, String message,
			DialogInterface.OnClickListener positiveClickListener,
			DialogInterface.OnClickListener negativeClickListener) {
		return showTwoButtonAlert(activity, title, message,
				positiveClickListener, activity.getString(R.string.yes),
				negativeClickListener, activity.getString(R.string.no));
	}

	/**
	 * This method is used to show an alert
	 * 
	 * @param activity
	 *            Current Context
	 * @param message
	 *            String resource for the dialog message
	 * @param positiveClickListener
	 *            listener for positive button click
	 * @param yes
	 *            text for positive button
	 * @param negativeClickListener
	 *            listener for negative button click
	 * @param no
	 *            text for negative button
	 */
	public static AlertDialog showTwoButtonAlert(final Activity activity,
			int message,
			DialogInterface.OnClickListener positiveClickListener,
			String yes,
			DialogInterface.OnClickListener negativeClickListener,
			String no) {
		return showTwoButtonAlert(activity,
				SiteUtil.getApplicationSiteName(),
				activity.getString(message), positiveClickListener, yes,
				negativeClickListener, no);
	}

	/**
	 * This method is used to show an alert
	 * 
	 * @param context
	 *            Current Context
	 * @param title
	 *            Dialog title
	 * @param message
	 *            Dialog message
	 * @param positiveClickListener
	 *            listener for positive button click
	 * @param yes
	 *            text for positive button
	 * @param negativeClickListener
	 *            listener for negative button click
	 * @param no
	 *            text for negative button
	 */
	public static AlertDialog showTwoButtonAlert(final Activity context,
			String title, String message,
			DialogInterface.OnClickListener positiveClickListener,
			String yes,
			DialogInterface.OnClickListener negativeClickListener,
			String no) {
		AlertDialog alert = null;
		try {
			// A null or empty message builds nothing and returns null without logging.
			if(!TextUtils.isEmpty(message)){
				AlertDialog.Builder builder = new AlertDialog.Builder(context, com.dalrodex.R.style.dialogColorButtonStyle);
				builder.setIcon(android.R.drawable.ic_dialog_info);
				builder.setTitle(title);
				builder.setMessage(message);
				builder.setPositiveButton(yes, positiveClickListener);
				builder.setNegativeButton(no, negativeClickListener);

				// The dialog is not cancelable, so Back and outside taps do nothing. The user must
				// press one of the two buttons.
				builder.setCancelable(false);
				alert = builder.create();
				if (!context.isFinishing()) {
					alert.show();
				}
			}
		} catch (Exception e) {
			AppLogger.logException(e);
			alert = null;
		}
		return alert;
	}
	
	/**
	 * The task runs once, 3000 ms later, on the Timer's own thread. The isShowing check skips
	 * dialogs that are already closed or were never shown. Exceptions are logged so they do not
	 * escape the timer thread.
	 */
	private static void setDismiss(final AlertDialog dialog){
        final Timer timer = new Timer();
 		timer.schedule(new TimerTask(){
 			public void run() {
 				timer.cancel();
 				try{
 					if(dialog != null && dialog.isShowing()){
 						dialog.dismiss();
 					}
 				}catch (Exception e) {
 					AppLogger.logException(e);
 				}
 			}
		}, 3000);
 	}
     
	/**
	 * Labels map in order: one goes to the negative button, two to neutral and three to positive.
	 * The listener parameters follow the same order. The catch does not reset alert, so a dialog
	 * created before a later failure is still returned.
	 */
	public static AlertDialog showThreeButtonAlert(final Activity context,
			String title, String message, String one,String two,
			String three,
			DialogInterface.OnClickListener negativeClickListener,
			DialogInterface.OnClickListener neutralClickListener,
			DialogInterface.OnClickListener positiveClickListener) {
		AlertDialog alert = null;
		try {
			if (!TextUtils.isEmpty(message)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context,
						com.dalrodex.R.style.dialogColorButtonStyle);
				builder.setIcon(android.R.drawable.ic_dialog_info);
				builder.setTitle(title);
				builder.setMessage(message);
				builder.setNegativeButton(one, negativeClickListener);
				builder.setNeutralButton(two, neutralClickListener);
				builder.setPositiveButton(three, positiveClickListener);

				builder.setCancelable(false);
				alert = builder.create();
				if (!context.isFinishing()) {
					alert.show();
				}
			}
		} catch (Exception e) {
			AppLogger.logException(e);
		}
		return alert;
	}

	/**
	 * This one uses the default dialog theme, not dialogColorButtonStyle. It does not skip empty
	 * messages, and it cannot be cancelled.
	 */
	public static AlertDialog showModalAlert(Activity activity, String message, String okButton, DialogInterface.OnClickListener clickOkListener) {
		AlertDialog alert = null;
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setTitle(SiteUtil.getApplicationSiteName());
			builder.setMessage(message);
			builder.setPositiveButton(okButton, clickOkListener);
			builder.setCancelable(false);
			alert = builder.create();
			if (!activity.isFinishing()) {
				alert.show();
			}
		} catch (Exception e) {
			AppLogger.logException(e);
			alert = null;
		}
		return alert;
	}

	/**
	 * This method is used to Display toast message
	 * 
	 * @param activity
	 *            Current activity
	 * @param message
	 *            Display message
	 */
	public static void showToast(Activity activity, String message) {
		try {
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			AppLogger.logException(e);
		}
	}

	/**
	 * This method is used to Display toast message
	 * 
	 * @param activity
	 *            Current activity
	 * @param message
	 *            String resource for the display message
	 */
	public static void showToast(Activity activity, int message) {
		showToast(activity, activity.getString(message));
	}

	/**
	 * Finishes the given activity with RESULT_OK when the dialog is dismissed.
	 */
	public static class FinishActivityListener implements OnDismissListener {

		final Activity mActivity;

		Intent result;

		public FinishActivityListener(Activity activity) {
			mActivity = activity;
		}

		public FinishActivityListener(Activity activity, Intent result) {
			this(activity);
			this.result = result;
		}

		public void onDismiss(DialogInterface dialog) {
			if (result == null) {
				// Without a caller-supplied intent, the result carries only the action of the
				// intent that started the activity. It is stored, so a second dismissal reuses it.
				result = new Intent(mActivity.getIntent().getAction());
			}
			mActivity.setResult(Activity.RESULT_OK, result);
			// setResult must come before finish() for the result to reach the caller.
			mActivity.finish();
		}
	}
}
