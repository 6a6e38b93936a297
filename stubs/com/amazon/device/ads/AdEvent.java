// Stand-in for the mobile-ads SDK's AdEvent (the first commit lacks it): the event that AmazonOOAdEvent
// wraps and AmazonOOInterstitialAd reads. The stand-in SDK fires none.
package com.amazon.device.ads;

public class AdEvent {
    public enum AdEventType {
        CLICKED,
        CLOSED,
        EXPANDED,
        OTHER,
        RESIZED
    }

    private final AdEventType adEventType;
    private final ParameterMap parameters = new ParameterMap();
    private String customType;

    AdEvent(AdEventType adEventType) {
        this.adEventType = adEventType;
    }

    public AdEventType getAdEventType() {
        return adEventType;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    public String getCustomType() {
        return customType;
    }

    public void setParameter(String name, Object value) {
        parameters.setParameter(name, value);
    }

    public ParameterMap getParameters() {
        return parameters;
    }
}
