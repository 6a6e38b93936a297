// Stand-in for the mobile-ads SDK's AdTargetingOptions (the first commit lacks it): takes the options
// that AmazonAdUtil sets and keeps nothing, since no ad ever fills.
package com.amazon.device.ads;

public class AdTargetingOptions {
    public AdTargetingOptions setAdvancedOption(String key, String value) {
        return this;
    }
}
