// Stand-in for the mobile-ads SDK's AdController (the first commit lacks it): only a type for
// InterstitialAd and AmazonOOAdController; it loads nothing.
package com.amazon.device.ads;

import android.app.Activity;

class AdController {
    AdController(Activity activity, AdSize adSize) {
    }
}
