// Stand-in for ExoPlayer's DrmSession: a plain session for one format, opened on the playback looper.
package com.google.android.exoplayer2.drm;

import android.os.Looper;

import com.google.android.exoplayer2.Format;

public final class DrmSession {
    public final Looper looper;
    public final DrmSessionEventListener.EventDispatcher eventDispatcher;
    public final Format format;

    DrmSession(Looper looper, DrmSessionEventListener.EventDispatcher eventDispatcher, Format format) {
        this.looper = looper;
        this.eventDispatcher = eventDispatcher;
        this.format = format;
    }
}
