// Stand-in for the mobile-ads SDK's AmazonOOAdLayout (the first commit lacks it): the ad view of the
// amazon_ad layout. An ad never fills: loadAd tells the listener at once that none loaded, so the
// screens keep showing what they show without an ad.
package com.amazon.device.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AmazonOOAdLayout extends View implements Ad {
    private AdListener mListener;

    public AmazonOOAdLayout(Context context) {
        super(context);
    }

    public AmazonOOAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShouldDisableWebViewHardwareAcceleration(boolean disable) {
    }

    public void setListener(AdListener listener) {
        mListener = listener;
    }

    public boolean loadAd(AdTargetingOptions options) {
        if (mListener != null) {
            mListener.onAdFailedToLoad(this, new AdError());
        }
        return false;
    }

    public void destroy() {
        mListener = null;
    }
}
