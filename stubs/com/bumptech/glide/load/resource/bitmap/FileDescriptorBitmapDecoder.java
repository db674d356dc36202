// Stand-in for Glide 3's FileDescriptorBitmapDecoder: decodes a file descriptor as a video frame.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class FileDescriptorBitmapDecoder implements ResourceDecoder<ParcelFileDescriptor, Bitmap> {
    private final VideoBitmapDecoder videoDecoder;
    private final DecodeFormat format;

    /**
     * The pool is dropped here, while Glide's decoder passes it on for decoding.
     */
    public FileDescriptorBitmapDecoder(VideoBitmapDecoder videoDecoder, BitmapPool bitmapPool, DecodeFormat format) {
        this.videoDecoder = videoDecoder;
        this.format = format;
    }

    @Override
    public Bitmap decode(ParcelFileDescriptor source, int width, int height) throws IOException {
        Bitmap frame = videoDecoder.decode(source);
        if (frame == null || frame.getConfig() == format.config) return frame;
        return frame.copy(format.config, false);
    }
}
