/*
 * Wraps an AdEvent for outside listeners, translating its type through a static lookup table.
 * Custom type and parameter access go straight to the wrapped event, so changes made through this
 * wrapper change that event.
 */
package com.amazon.device.ads;

import java.util.HashMap;

public class AmazonOOAdEvent {

    private final AdEvent adEvent;

    public enum AmazonOOAdEventType {
        EXPANDED,
        CLOSED,
        CLICKED,
        RESIZED,
        OTHER;
    }

    static HashMap<AdEvent.AdEventType, AmazonOOAdEventType> adEventTypeMap = new HashMap<AdEvent.AdEventType,AmazonOOAdEventType>();

    static {
        adEventTypeMap.put(AdEvent.AdEventType.CLICKED,AmazonOOAdEventType.CLICKED);
        adEventTypeMap.put(AdEvent.AdEventType.CLOSED,AmazonOOAdEventType.CLOSED);
        adEventTypeMap.put(AdEvent.AdEventType.EXPANDED,AmazonOOAdEventType.EXPANDED);
        adEventTypeMap.put(AdEvent.AdEventType.OTHER,AmazonOOAdEventType.OTHER);
        adEventTypeMap.put(AdEvent.AdEventType.RESIZED,AmazonOOAdEventType.RESIZED);
    }

    public AmazonOOAdEvent(AdEvent adEvent) {
        this.adEvent = adEvent;
    }

    public AmazonOOAdEventType getAdEventType(){
        // Yields null for any AdEvent type that has no entry in the table.
        return adEventTypeMap.get(adEvent.getAdEventType());
    }

    public void setCustomType (String customType) {
        adEvent.setCustomType(customType);
    }

    public String getCustomType () {
        return adEvent.getCustomType();
    }

    /**
     * Returns this wrapper so that parameter settings can be chained.
     */
    public AmazonOOAdEvent setParameter(String parameterName, Object value) {
        adEvent.setParameter(parameterName, value);
        return this;
    }

    public ParameterMap getParameters() {
        return adEvent.getParameters();
    }

}
