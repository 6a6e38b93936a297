/*
 * Callback that receives registration info once it is ready.
 */
package com.amazon.device.ads;

public interface AmazonOOAdRegistrationListener
{
  
  public abstract void onRegistrationInfoReady(AmazonOOAdRegistration.AmazonOOAdRegistrationInfo registrationInfo);
}
