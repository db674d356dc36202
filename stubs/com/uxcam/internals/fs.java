// Stand-in for UXCam's session recorder (closed source, obfuscated name fs): items it is handed reach it on the main thread through the app's ActionRunnable 4.
package com.uxcam.internals;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class fs {
    public final List<ft> recorded = new ArrayList<>();

    public void hand(ft item) {
        new Handler(Looper.getMainLooper()).post(new app.deferred.ActionRunnable(this, item, 4));
    }

    public static void a(fs recorder, ft item) {
        recorder.recorded.add(item);
    }
}
