// Stand-in for Glide 3's Downsampler (a request's private field is read): BitmapFactory decoding, sampled down to the asked size.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class Downsampler {
    /** Integer.MIN_VALUE (or any non-positive) sizes keep the original size. */
    public Bitmap decode(InputStream source, BitmapPool pool, int width, int height, DecodeFormat format) throws IOException {
        byte[] data = source.readAllBytes();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) sample *= 2;
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        options.inPreferredConfig = format.config;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
