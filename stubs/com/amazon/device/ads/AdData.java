// Stand-in for the mobile-ads SDK's AdData (the first commit lacks it): the ad that AmazonOOAdResponse
// wraps. No ad ever arrives, so the stand-in makes none.
package com.amazon.device.ads;

class AdData {
    private String creative;

    String getCreative() {
        return creative;
    }
}
