// Stand-in for Glide 3's DecodeFormat (renamed package): the bitmap config decoders ask for.
package decode;

import android.graphics.Bitmap;

public enum DecodeFormat {
    PREFER_ARGB_8888(Bitmap.Config.ARGB_8888);

    public final Bitmap.Config config;

    DecodeFormat(Bitmap.Config config) {
        this.config = config;
    }
}
