/*
 * Interstitial ad that plugs in its own controller and a callback which routes OTHER events to an
 * AmazonOOAdListener. The custom type "AmazonMobile" becomes a special-URL click, and any other
 * custom type is wrapped in AmazonOOAdEvent. This override does nothing for other events or other
 * listener types.
 */
package com.amazon.device.ads;

import android.app.Activity;

public class AmazonOOInterstitialAd extends InterstitialAd {
    public AmazonOOInterstitialAd(Activity activity) {
        super(activity);
    }

    AdController createAdController(Activity activity)
    {
        return new AmazonOOAdController(activity, AdSize.SIZE_INTERSTITIAL);
    }

    AdControlCallback constructAdControlCallback()
    {
        return new AmazonOOInterstitialAdControlCallback();
    }

    class AmazonOOInterstitialAdControlCallback extends InterstitialAd.InterstitialAdControlCallback {

        @Override
        public void onAdEvent(AdEvent event) {

            if (event.getAdEventType().equals(AdEvent.AdEventType.OTHER) &&
                    AmazonOOInterstitialAd.this.getAdListener() instanceof AmazonOOAdListener){
                AmazonOOAdListener amazonOOAdListener =
                        (AmazonOOAdListener)AmazonOOInterstitialAd.this.getAdListener();
                String customType = event.getCustomType();
                if (customType.equals("AmazonMobile"))  // it is a special message
                {
                    // The url comes from the event's string parameter named url and is passed on
                    // unchanged.
                    String url = event.getParameters().getStringParameter("url");
                    amazonOOAdListener.onSpecialUrlClicked(AmazonOOInterstitialAd.this, url);
                }
                else {

                    amazonOOAdListener.onAdEvent(new AmazonOOAdEvent(event));
                }
                return;

            }

        }
    }
}
