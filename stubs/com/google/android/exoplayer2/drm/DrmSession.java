// Stand-in for ExoPlayer's DrmSession: a plain session for one format, opened on the playback looper.
package com.google.android.exoplayer2.drm;

import android.os.Looper;

import com.google.android.exoplayer2.l_2;

public final class DrmSession {
    public final Looper looper;
    public final b_2.a_2 eventDispatcher;
    public final l_2 format;

    DrmSession(Looper looper, b_2.a_2 eventDispatcher, l_2 format) {
        this.looper = looper;
        this.eventDispatcher = eventDispatcher;
        this.format = format;
    }
}
