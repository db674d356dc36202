// Stand-in for Glide 3's StreamBitmapDecoder: decodes a stream with the Downsampler.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class StreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {
    private final Downsampler downsampler;
    private final BitmapPool bitmapPool;
    private final DecodeFormat format;

    public StreamBitmapDecoder(Downsampler downsampler, BitmapPool bitmapPool, DecodeFormat format) {
        this.downsampler = downsampler;
        this.bitmapPool = bitmapPool;
        this.format = format;
    }

    @Override
    public Bitmap decode(InputStream source, int width, int height) throws IOException {
        // Gives the bare bitmap, unlike Glide 3, which wraps it in a Resource tied to the pool.
        return downsampler.decode(source, bitmapPool, width, height, format);
    }
}
