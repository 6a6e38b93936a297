// Stand-in for the mobile-ads SDK's InterstitialAd (the first commit lacks it): only what
// AmazonOOInterstitialAd extends and calls. It never shows an ad and fires no event.
package com.amazon.device.ads;

import android.app.Activity;

public class InterstitialAd implements Ad {
    private AdListener adListener;

    public InterstitialAd(Activity activity) {
    }

    AdController createAdController(Activity activity) {
        return new AdController(activity, AdSize.SIZE_INTERSTITIAL);
    }

    AdControlCallback constructAdControlCallback() {
        return new InterstitialAdControlCallback();
    }

    public AdListener getAdListener() {
        return adListener;
    }

    class InterstitialAdControlCallback implements AdControlCallback {
        @Override
        public void onAdEvent(AdEvent event) {
        }
    }
}
