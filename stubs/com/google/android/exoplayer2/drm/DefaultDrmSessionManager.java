// Stand-in for ExoPlayer's DefaultDrmSessionManager (private fields and inner class called by obfuscated names): pre-acquire runs the app's ActionRunnable 0 on the playback looper.
package com.google.android.exoplayer2.drm;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.l_2;

import java.util.HashSet;
import java.util.Set;

public class DefaultDrmSessionManager {
    public int p;
    public Looper t;
    public final Set<d_2> n = new HashSet<>(); // pre-acquired session references

    public DrmSession d(Looper looper, b_2.a_2 eventDispatcher, l_2 format, boolean shouldReleasePreacquiredSessionsBeforeRetrying) { // acquireSession
        return new DrmSession(looper, eventDispatcher, format);
    }

    public static final class d_2 { // PreacquiredSessionReference
        public final DefaultDrmSessionManager this$0;
        public final b_2.a_2 a;
        public DrmSession h;
        public boolean i;

        public d_2(DefaultDrmSessionManager manager, b_2.a_2 eventDispatcher) {
            this.this$0 = manager;
            this.a = eventDispatcher;
        }

        public void acquire(l_2 format) {
            new Handler(this$0.t).post(new app.checkout.callbacks.ActionRunnable(this, format, 0));
        }
    }
}
