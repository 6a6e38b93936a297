// Stand-in for the mobile-ads SDK's AdSize (the first commit lacks it): only the interstitial size
// that AmazonOOInterstitialAd asks for.
package com.amazon.device.ads;

public final class AdSize {
    public static final AdSize SIZE_INTERSTITIAL = new AdSize();

    private AdSize() {
    }
}
