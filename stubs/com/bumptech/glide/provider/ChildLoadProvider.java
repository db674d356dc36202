// Stand-in for Glide 3's ChildLoadProvider (private decoder fields called): the decoders a bitmap request uses.
package com.bumptech.glide.provider;

import android.graphics.Bitmap;

import java.io.File;

import com.bumptech.glide.load.resource.bitmap.ImageVideoBitmapDecoder;
import com.bumptech.glide.load.ResourceDecoder;

public final class ChildLoadProvider {
    public ResourceDecoder<File, Bitmap> cacheDecoder; // decodes the source kept in the disk cache
    public ImageVideoBitmapDecoder sourceDecoder;
}
