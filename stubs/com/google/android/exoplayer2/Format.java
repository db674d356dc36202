// Stand-in for ExoPlayer's Format.
package com.google.android.exoplayer2;

/**
 * Keeps only sampleMimeType, of ExoPlayer's many Format fields.
 */
public final class Format {
    public final String sampleMimeType;

    public Format(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }
}
