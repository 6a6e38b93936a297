/*
 * Network and device helpers built on ConnectivityManager and system settings, plus a receiver
 * that toasts the connection state. checkNetOnline feeds offlinePromptMessage, which shows an
 * alert when there is no connection. setContext stores a static context that getLoginApplicationID
 * reads, so it must be called before that method. getNetWorkState records an app-open tracking
 * event tagged with the active network type.
 */
package com.evvalio.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import com.dalrodex.R;
import com.dalrodex.tracking.AppLogger;
import com.dalrodex.tracking.AppTracker;

import java.util.TimeZone;

public class NetUtil extends BroadcastReceiver{
	/**
	 * Shared by the static calls that read it; null until setContext runs.
	 */
	private static Context appContext;
	
	public static void setContext(Context appContxt) {
		appContext = appContxt;
	}
	/**
	 * Check whether net connection is available.
	 */
	public static boolean checkNetOnline(Context context) {
		// Only an active network that is connected and whose state is CONNECTED counts as online;
		// a missing service, no active network or any exception gives false.
		try {
			ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (conMan != null) {
				NetworkInfo info = conMan.getActiveNetworkInfo();
				if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		} catch (Exception e) {
			AppLogger.logException(e);
		}
		return false;
	}
	/**
	 * Prompt user.
	 */
	public static boolean offlinePromptMessage(Activity activity){
		// Inverted sense: true means offline, after the offline alert has been shown, and false
		// means online with no dialog.
		boolean flag = true;
		if (!checkNetOnline(activity)) {
			DialogUtil.showOneButtonAlert(activity, activity.getString(R.string.offline_prompt));
		}else{
			flag = false;
		}
		return flag;
	}
	/**
	 * Get timeZone.
	 */
	public static String getDefaultTimeZone(){
		TimeZone tz = TimeZone.getDefault();
		int timeDiffPst;
		// Converts the raw offset from milliseconds to whole hours, truncated toward zero and
		// ignoring daylight saving: +19800000 ms (5.5 h) gives 5 and "PT5H", while -18000000 ms
		// gives -5 and "-PT5H".
		timeDiffPst = tz.getRawOffset() / 1000 / 60 / 60;
		String timeStr;
		if(timeDiffPst<0){
			timeStr = "-PT" + Math.abs(timeDiffPst) + "H";
		}else{
			timeStr = "PT" + timeDiffPst + "H";
		}
		return timeStr;
	}
	
	public static String getLoginApplicationID(){
		String id = Settings.Secure.getString(appContext.getContentResolver(),
                Settings.Secure.ANDROID_ID); 
		if("9774d56d682e549c".equals(id)){// treat this shared id as missing
        	id = null;
        }
		String appVersion = getVersionName(appContext);
		String osVersion = Build.VERSION.RELEASE;
		
		// Fields are joined with semicolons; a null id is concatenated as the text "null", giving
		// "DeviceId=null;ApplicationName=...".
		String mRequest = "DeviceId=" + id + ";ApplicationName=" + appContext.getString(R.string.app_name) + ";ApplicationVersion=" + appVersion
				+ ";Platform=Android;OSVersion=" + osVersion + ";TimezoneOffset=" + getDefaultTimeZone();
		return Util.changeChar(mRequest);
	}
	
	public static String getVersionName(Context mContext){
		String versionName ;
		try {
			versionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
		} catch (Exception e) {
			AppLogger.logException(e);
			// Any failure in the package lookup falls back to the fixed version name "100".
			versionName = "100";
		}
		return versionName;
	}
	
	//add the app open track
	private static void trackAppOpen(String networkType){
		AppTracker.trackEvent(R.string.app, R.string.open_app, networkType, 0L);
		
	}
	public static void getNetWorkState(Context context){
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		// A connected network in CONNECTED state is tracked by its type name. A connected network
		// in any other state is tracked as "unknown", and no network as "No Internet"; both of
		// these cases also toast "err".
		if (networkInfo != null && networkInfo.isConnected()) {
			if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
				trackAppOpen(networkInfo.getTypeName());
			} else {
				trackAppOpen("unknown");
				Toast.makeText(context, "err", Toast.LENGTH_SHORT).show();
			}
		}else{
			trackAppOpen("No Internet");
			Toast.makeText(context, "err", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		 ConnectivityManager manager = (ConnectivityManager) context  
		            .getSystemService(Context.CONNECTIVITY_SERVICE);
		      
		    NetworkInfo networkInfo = manager.getActiveNetworkInfo();  
		    // Uses the same state test as getNetWorkState, but on each broadcast it only toasts
		    // "ok" or "err" and records no event.
		    if (networkInfo != null && networkInfo.isConnected()) {  
            		if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    Toast.makeText(context, "ok", Toast.LENGTH_SHORT).show(); 
		    } else {                  
                    Toast.makeText(context, "err", Toast.LENGTH_SHORT).show();  
                }  
            } else {  
            		Toast.makeText(context, "err", Toast.LENGTH_SHORT).show();         
        	}  
	}

}
