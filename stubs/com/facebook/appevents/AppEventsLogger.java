// Stand-in for the Facebook SDK's AppEventsLogger (its impl is internal and called by obfuscated names): keeps every event logged.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class AppEventsLogger {
    public static final List<Bundle> logged = new ArrayList<>();
    public final AppEventsLoggerImpl a;

    private AppEventsLogger(String applicationId) {
        a = new AppEventsLoggerImpl(applicationId);
    }

    public static AppEventsLogger newLogger(Context context, String applicationId) {
        return new AppEventsLogger(applicationId);
    }
}
