// Stand-in for the Facebook SDK's AppEventsLogger (its impl is internal): keeps every event logged.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class AppEventsLogger {
    public static final List<Bundle> logged = new ArrayList<>();
    public final AppEventsLoggerImpl loggerImpl;

    private AppEventsLogger(String applicationId) {
        loggerImpl = new AppEventsLoggerImpl(applicationId);
    }

    public static AppEventsLogger newLogger(Context context, String applicationId) {
        return new AppEventsLogger(applicationId);
    }
}
