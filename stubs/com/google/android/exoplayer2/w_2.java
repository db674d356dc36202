// Stand-in for ExoPlayer's player (obfuscated name w_2): a plain player with a position in ms, kept within the media's duration.
package com.google.android.exoplayer2;

public class w_2 {
    public long position;
    /** 0 while unknown; then seeks are not capped above. */
    public long duration;

    public long S() { // getCurrentPosition
        return position;
    }

    public void Y(long positionMs) { // seekTo
        position = Math.max(0, duration > 0 ? Math.min(positionMs, duration) : positionMs);
    }
}
