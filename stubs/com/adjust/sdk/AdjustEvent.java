// Stand-in for Adjust's AdjustEvent (adjust-android 5.0.1 is served, but drops events until initSdk and then sends them only to Adjust's servers, so a run can't read them).
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdjustEvent {
    public final String eventToken;
    public final Map<String, String> callbackParameters = new LinkedHashMap<>();
    public final Map<String, String> partnerParameters = new LinkedHashMap<>();

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    /** Like Adjust, an empty key or value is not added. */
    public void addCallbackParameter(String key, String value) {
        if (key != null && !key.isEmpty() && value != null && !value.isEmpty()) callbackParameters.put(key, value);
    }

    public void addPartnerParameter(String key, String value) {
        if (key != null && !key.isEmpty() && value != null && !value.isEmpty()) partnerParameters.put(key, value);
    }
}
