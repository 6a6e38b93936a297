// Stand-in for the mobile-ads SDK's AdControlCallback (the first commit lacks it): what an ad
// controller reports events to.
package com.amazon.device.ads;

interface AdControlCallback {
    void onAdEvent(AdEvent event);
}
