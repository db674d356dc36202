// Stand-in for AppsFlyer (af-android-sdk 6.13.0 is served, but sends events and invite links only through AppsFlyer's servers, so a run can't read them): keeps every event logged.
package com.appsflyer;

import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    public final List<Pair<String, Map<String, Object>>> loggedEvents = new ArrayList<>();
    /** The OneLink template id invite links are made from. */
    public String appInviteOneLink;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void setAppInviteOneLink(String oneLinkId) {
        appInviteOneLink = oneLinkId;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        loggedEvents.add(new Pair<>(eventName, eventValues == null ? new HashMap<>() : new HashMap<>(eventValues)));
    }
}
