// Stand-in for the mobile-ads SDK's AmazonOOMAPAdapter (the first commit lacks it). Sign-in always
// refuses here, so no account gives a preferred marketplace: it answers null.
package com.amazon.device.ads;

class AmazonOOMAPAdapter {
    String getPreferredMarketplace() {
        return null;
    }
}
