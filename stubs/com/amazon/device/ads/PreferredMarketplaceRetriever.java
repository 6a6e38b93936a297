// Stand-in for the mobile-ads SDK's PreferredMarketplaceRetriever (the first commit lacks it): what
// AmazonOOMAPPreferredMarketplaceRetriever implements.
package com.amazon.device.ads;

interface PreferredMarketplaceRetriever {
    String retrievePreferredMarketplace();
}
