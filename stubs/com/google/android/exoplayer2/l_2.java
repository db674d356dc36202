// Stand-in for ExoPlayer's Format (obfuscated name l_2).
package com.google.android.exoplayer2;

public final class l_2 {
    public final String sampleMimeType;

    public l_2(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }
}
