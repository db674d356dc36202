// Stand-in for ExoPlayer's DefaultDrmSessionManager (private fields and inner class called): pre-acquire runs the app's ActionRunnable 0 on the playback looper.
package com.google.android.exoplayer2.drm;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.Format;

import java.util.HashSet;
import java.util.Set;

public class DefaultDrmSessionManager {
    public int prepareCallsCount;
    public Looper playbackLooper;
    public final Set<PreacquiredSessionReference> preacquiredSessionReferences = new HashSet<>();

    /**
     * Always opens a new session and ignores the retry flag, where ExoPlayer's manager reuses or
     * retries sessions.
     */
    public DrmSession acquireSession(Looper looper, DrmSessionEventListener.EventDispatcher eventDispatcher, Format format, boolean shouldReleasePreacquiredSessionsBeforeRetrying) {
        return new DrmSession(looper, eventDispatcher, format);
    }

    public static final class PreacquiredSessionReference {
        public final DefaultDrmSessionManager manager;
        public final DrmSessionEventListener.EventDispatcher eventDispatcher;
        public DrmSession session;
        public boolean isReleased;

        public PreacquiredSessionReference(DefaultDrmSessionManager manager, DrmSessionEventListener.EventDispatcher eventDispatcher) {
            this.manager = manager;
            this.eventDispatcher = eventDispatcher;
        }

        public void acquire(Format format) {
            new Handler(manager.playbackLooper).post(new app.checkout.callbacks.ActionRunnable(this, format, 0));
        }
    }
}
