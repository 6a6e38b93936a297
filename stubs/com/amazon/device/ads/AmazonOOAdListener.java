// Stand-in for the mobile-ads SDK's AmazonOOAdListener (the first commit lacks it): the callbacks that
// AmazonAdFragment and CustomAmazonAdListener implement and AmazonOOInterstitialAd calls.
package com.amazon.device.ads;

public interface AmazonOOAdListener extends AdListener {
    void onAdEvent(AmazonOOAdEvent event);

    void onSpecialUrlClicked(Ad ad, String url);

    AmazonOOActionCode onAdReceived(Ad ad, AmazonOOAdResponse response);
}
