// Stand-in for the mobile-ads SDK's AdProperties (the first commit lacks it): only a type, since no ad
// ever loads.
package com.amazon.device.ads;

public final class AdProperties {
    private AdProperties() {
    }
}
