/*
 * Sets up Amazon ads: registerApp turns off SDK logging, sets the app name and key, and registers
 * the app. createListAdLayout inflates an ad view and adds it as a ListView footer.
 * initializeAdLayout attaches a listener and starts an ad load that carries a site-specific
 * targeting option.
 */
package com.dalrodex.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.amazon.device.ads.AdTargetingOptions;
import com.amazon.device.ads.AmazonOOAdLayout;
import com.amazon.device.ads.AmazonOOAdListener;
import com.amazon.device.ads.AmazonOOAdRegistration;
import com.dalrodex.R;
import com.dalrodex.listener.amazonad.CustomAmazonAdListener;

public class AmazonAdUtil {

    public static void registerApp(Context context) {
        AmazonOOAdRegistration.enableLogging(false);
        // The SDK app name is the application's site parameter in lower case.
        AmazonOOAdRegistration.setAppName(SiteUtil.getApplicationSiteParam().toLowerCase());
        AmazonOOAdRegistration.setAppKey(context.getString(R.string.amazon_app_id));
        AmazonOOAdRegistration.registerApp(context);
    }

    public static void initializeAdLayout(AmazonOOAdLayout adLayout, int modelId, Activity activity) {
        // Defaults the listener to a CustomAmazonAdListener bound to this activity and layout.
        initializeAdLayout(adLayout, modelId, activity, new CustomAmazonAdListener(activity, adLayout));
    }

    public static void initializeAdLayout(AmazonOOAdLayout adLayout, int modelId, Activity activity,
                                          AmazonOOAdListener adListener) {
        AdTargetingOptions adOptions = new AdTargetingOptions();
        // modelId is used as a site index. Its site parameter fills the amazon_ad_string format,
        // and the result is sent as the "pt" targeting option.
        adOptions.setAdvancedOption("pt", activity.getString(
                R.string.amazon_ad_string, SiteUtil.getSiteParamBySiteIndex(modelId)));

        adLayout.setListener(adListener);

        adLayout.loadAd(adOptions);
    }

    public static AmazonOOAdLayout createListAdLayout(ListView listView) {
        Context context = listView.getContext();
        // Inflated with the list as parent but not attached, so the list's layout params apply
        // while addFooterView below does the adding.
        View adContainer = LayoutInflater.from(context).inflate(R.layout.amazon_ad, listView, false);
        AmazonOOAdLayout adLayout = (AmazonOOAdLayout) adContainer.findViewById(R.id.amazon_ad);
        adLayout.setShouldDisableWebViewHardwareAcceleration(true);
        // The minimum height of one normal list item keeps the footer row at least as tall as a
        // regular item.
        adLayout.setMinimumHeight(context.getResources().getDimensionPixelSize(R.dimen.item_normal_height));
        listView.addFooterView(adContainer);
        return adLayout;
    }
}
