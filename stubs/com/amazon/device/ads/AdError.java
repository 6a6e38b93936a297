// Stand-in for the mobile-ads SDK's AdError (the first commit lacks it): what AmazonOOAdLayout hands
// its listener when an ad fails to load, which is always.
package com.amazon.device.ads;

public final class AdError {
    AdError() {
    }
}
