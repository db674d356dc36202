// Stand-in for ExoPlayer's ExoPlayer: a plain player with a position in ms, kept within the media's duration.
package com.google.android.exoplayer2;

public class ExoPlayer {
    public long position;
    /** 0 while unknown; then seeks are not capped above. */
    public long duration;

    public long getCurrentPosition() {
        return position;
    }

    public void seekTo(long positionMs) {
        position = Math.max(0, duration > 0 ? Math.min(positionMs, duration) : positionMs);
    }
}
