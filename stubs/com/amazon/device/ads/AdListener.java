// Stand-in for the mobile-ads SDK's AdListener (the first commit lacks it): the callbacks that
// AmazonOOAdListener builds on and that AmazonOOInterstitialAd tests its listener against.
package com.amazon.device.ads;

public interface AdListener {
    void onAdLoaded(Ad ad, AdProperties adProperties);

    void onAdFailedToLoad(Ad ad, AdError error);

    void onAdExpanded(Ad ad);

    void onAdCollapsed(Ad ad);

    void onAdDismissed(Ad ad);
}
