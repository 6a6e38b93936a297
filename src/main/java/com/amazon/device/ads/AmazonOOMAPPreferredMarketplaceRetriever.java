/*
 * Reads the preferred marketplace from a new AmazonOOMAPAdapter on each call.
 */
package com.amazon.device.ads;

class AmazonOOMAPPreferredMarketplaceRetriever
  implements PreferredMarketplaceRetriever
{
  public String retrievePreferredMarketplace()
  {
    return new AmazonOOMAPAdapter().getPreferredMarketplace();
  }
}
