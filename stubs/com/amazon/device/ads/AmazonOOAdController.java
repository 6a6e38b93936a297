// Stand-in for the mobile-ads SDK's AmazonOOAdController (the first commit lacks it): the controller
// that AmazonOOInterstitialAd makes; it loads nothing.
package com.amazon.device.ads;

import android.app.Activity;

class AmazonOOAdController extends AdController {
    AmazonOOAdController(Activity activity, AdSize adSize) {
        super(activity, adSize);
    }
}
