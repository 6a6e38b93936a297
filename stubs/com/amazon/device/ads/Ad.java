// Stand-in for the mobile-ads SDK's Ad type (the first commit lacks it): what an ad listener is told
// about. Only a type; no ad ever fills.
package com.amazon.device.ads;

public interface Ad {
}
