// Stand-in for Adjust (adjust-android 5.0.1 is served, but drops events until initSdk and then sends them only to Adjust's servers, so a run can't read them): keeps every event tracked.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public final class Adjust {
    public static final List<AdjustEvent> trackedEvents = new ArrayList<>();

    /** Like Adjust, an event without a token is invalid and dropped. */
    public static void trackEvent(AdjustEvent event) {
        if (event.eventToken != null) trackedEvents.add(event);
    }
}
