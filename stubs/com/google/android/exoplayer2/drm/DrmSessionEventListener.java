// Stand-in for ExoPlayer's DrmSessionEventListener and its EventDispatcher: dispatch runs the app's ActionRunnable 1 on each listener's handler.
package com.google.android.exoplayer2.drm;

import android.os.Handler;
import android.util.Pair;

import com.google.android.exoplayer2.source.MediaPeriodId;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public interface DrmSessionEventListener {
    void onDrmKeysLoaded(int windowIndex, MediaPeriodId mediaPeriodId);

    final class EventDispatcher {
        public final int windowIndex;
        public final MediaPeriodId mediaPeriodId;
        private final List<Pair<Handler, DrmSessionEventListener>> listeners = new CopyOnWriteArrayList<>();

        public EventDispatcher(int windowIndex, MediaPeriodId mediaPeriodId) {
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
        }

        public void addEventListener(Handler handler, DrmSessionEventListener listener) {
            listeners.add(new Pair<>(handler, listener));
        }

        public void drmKeysLoaded() {
            // Always posts, even from the handler's own thread, where ExoPlayer runs the call at
            // once on that thread.
            for (Pair<Handler, DrmSessionEventListener> l : listeners) l.first.post(new app.deferred.ActionRunnable(this, l.second, 1));
        }
    }
}
