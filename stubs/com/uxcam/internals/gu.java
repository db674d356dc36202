// Stand-in for UXCam's page-text recorder (closed source, obfuscated names gu/ab_2): a text it receives comes back through its ab_2 callback (the app's ShowcaseUrlCallback).
package com.uxcam.internals;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class gu {
    public final List<String> texts = new ArrayList<>();

    public interface ab_2 {
        void a(String text);
    }

    public void receive(String text) {
        ab_2 callback = new com.belrito.base.activity.ShowcaseUrlCallback(this);
        new Handler(Looper.getMainLooper()).post(() -> callback.a(text));
    }

    public static void b(gu recorder, String text) {
        recorder.texts.add(text);
    }
}
