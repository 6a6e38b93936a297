/*
 * Exposes the creative of the AdData it was built with.
 */
package com.amazon.device.ads;

public class AmazonOOAdResponse
{
  AmazonOOAdResponse(AdData ad)
  {
    this.ad = ad;
  }
  
  private AdData ad = null;
  
  public String getCreative()
  {
    return this.ad.getCreative();
  }
}
