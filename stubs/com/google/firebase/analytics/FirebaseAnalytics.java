// Stand-in for Firebase Analytics: keeps every event logged.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    public static final List<Pair<String, Bundle>> logged = new ArrayList<>();
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /**
     * Every event is kept, even names Firebase would reject as invalid or reserved.
     */
    public void logEvent(String name, Bundle params) {
        logged.add(new Pair<>(name, params == null ? new Bundle() : new Bundle(params)));
    }
}
