/*
 * Handles Amazon ad callbacks for one ad view. Every received ad is displayed. A special-URL click
 * opens DeepLinkActivity with the decoded target, and a failed load hides the view unless an
 * earlier load stored properties. mUrl and mAdProperties persist across callbacks, so later calls
 * can see what earlier ones left.
 */
package com.dalrodex.listener.amazonad;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AmazonOOActionCode;
import com.amazon.device.ads.AmazonOOAdEvent;
import com.amazon.device.ads.AmazonOOAdListener;
import com.amazon.device.ads.AmazonOOAdResponse;
import com.dalrodex.activity.DeepLinkActivity;
import com.dalrodex.tracking.AppLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class CustomAmazonAdListener implements AmazonOOAdListener {

    private Activity mActivity;

    private View mView;

    private String mUrl;

    private AdProperties mAdProperties;

    public CustomAmazonAdListener(Activity activity, View view) {
        mActivity = activity;
        mView = view;
    }

    @Override
    public void onAdExpanded(Ad ad) {
    }

    @Override
    public void onAdCollapsed(Ad ad) {
    }

    @Override
    public void onAdDismissed(Ad ad) {
    }

    @Override
    public void onSpecialUrlClicked(Ad ad, String s) {
        Intent intent = new Intent(mActivity, DeepLinkActivity.class);
        if (!TextUtils.isEmpty(s)) {
            String[] parts = s.split("url=");
            if (parts.length < 2) {
                return;
            }
            mUrl = parts[1];
        }
        // If decoding throws, uri stays null and the activity starts with no data.
        Uri uri = null;
        try {
            uri = Uri.parse(URLDecoder.decode(mUrl, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            AppLogger.logException(e);
        }
        intent.setData(uri);
        mActivity.startActivity(intent);
    }

    @Override
    public AmazonOOActionCode onAdReceived(Ad ad, AmazonOOAdResponse amazonOOAdResponse) {
        // Every ad is accepted for display, whatever the response.
        return AmazonOOActionCode.DISPLAY;
    }

    @Override
    public void onAdEvent(AmazonOOAdEvent amazonOOAdEvent) {
    }

    @Override
    public void onAdLoaded(Ad ad, AdProperties adProperties) {
        // A null argument does not clear properties stored by an earlier successful load.
        if (adProperties != null) {
            mAdProperties = adProperties;
        }
    }

    @Override
    public void onAdFailedToLoad(Ad ad, AdError adError) {
        // The view stays visible only if some earlier load delivered properties; otherwise it is
        // removed from layout.
        mView.setVisibility(mAdProperties != null ? View.VISIBLE : View.GONE);
    }
}
