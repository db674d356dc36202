// Stand-in for ExoPlayer's DrmSessionEventListener and its EventDispatcher (obfuscated names b_2/a_2): dispatch runs the app's ActionRunnable 1 on each listener's handler.
package com.google.android.exoplayer2.drm;

import android.os.Handler;
import android.util.Pair;

import com.google.android.exoplayer2.source.MediaPeriodId;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public interface b_2 {
    void c0(int windowIndex, MediaPeriodId mediaPeriodId);

    final class a_2 {
        public final int a;
        public final MediaPeriodId b;
        private final List<Pair<Handler, b_2>> listeners = new CopyOnWriteArrayList<>();

        public a_2(int windowIndex, MediaPeriodId mediaPeriodId) {
            this.a = windowIndex;
            this.b = mediaPeriodId;
        }

        public void addEventListener(Handler handler, b_2 listener) {
            listeners.add(new Pair<>(handler, listener));
        }

        public void drmKeysLoaded() {
            for (Pair<Handler, b_2> l : listeners) l.first.post(new app.deferred.ActionRunnable(this, l.second, 1));
        }
    }
}
