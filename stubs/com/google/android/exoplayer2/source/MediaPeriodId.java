// Stand-in for ExoPlayer's MediaPeriodId: which media period an event is about.
package com.google.android.exoplayer2.source;

public final class MediaPeriodId {
    public final Object periodUid;

    public MediaPeriodId(Object periodUid) {
        this.periodUid = periodUid;
    }
}
