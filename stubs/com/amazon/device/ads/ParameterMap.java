// Stand-in for the mobile-ads SDK's ParameterMap (the first commit lacks it): the parameters of an
// AdEvent.
package com.amazon.device.ads;

import java.util.HashMap;

public class ParameterMap {
    private final HashMap<String, Object> parameters = new HashMap<String, Object>();

    void setParameter(String name, Object value) {
        parameters.put(name, value);
    }

    public String getStringParameter(String name) {
        Object value = parameters.get(name);
        return value instanceof String ? (String) value : null;
    }
}
