// Stand-in for Glide 3's ChildLoadProvider (renamed package; private decoder fields called): the decoders a bitmap request uses.
package provider;

import android.graphics.Bitmap;

import java.io.File;

import bitmap.ImageVideoBitmapDecoder;
import decode.ResourceDecoder;

public final class ChildLoadProvider {
    public ResourceDecoder<File, Bitmap> cacheDecoder; // decodes the source kept in the disk cache
    public ImageVideoBitmapDecoder sourceDecoder;
}
