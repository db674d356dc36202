// Stand-in for Glide 3's DecodeFormat: the bitmap config decoders ask for.
package com.bumptech.glide.load;

import android.graphics.Bitmap;

public enum DecodeFormat {
    PREFER_ARGB_8888(Bitmap.Config.ARGB_8888);

    public final Bitmap.Config config;

    DecodeFormat(Bitmap.Config config) {
        this.config = config;
    }
}
