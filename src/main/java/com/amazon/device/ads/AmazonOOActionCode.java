/*
 * Enumerates three action outcomes: reject, display and handled.
 */
package com.amazon.device.ads;

public enum AmazonOOActionCode
{
  REJECT,  DISPLAY,  HANDLED;
}
