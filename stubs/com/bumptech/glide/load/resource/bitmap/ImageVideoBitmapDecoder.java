// Stand-in for Glide 3's ImageVideoBitmapDecoder: tries the stream, then the file descriptor.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.load.ResourceDecoder;

public class ImageVideoBitmapDecoder {
    private final ResourceDecoder<InputStream, Bitmap> streamDecoder;
    private final ResourceDecoder<ParcelFileDescriptor, Bitmap> fileDescriptorDecoder;

    public ImageVideoBitmapDecoder(ResourceDecoder<InputStream, Bitmap> streamDecoder, ResourceDecoder<ParcelFileDescriptor, Bitmap> fileDescriptorDecoder) {
        this.streamDecoder = streamDecoder;
        this.fileDescriptorDecoder = fileDescriptorDecoder;
    }

    public Bitmap decode(InputStream stream, ParcelFileDescriptor descriptor, int width, int height) throws IOException {
        // A stream decoding error propagates here, whereas Glide catches it and falls back to the
        // descriptor.
        Bitmap bitmap = stream == null ? null : streamDecoder.decode(stream, width, height);
        if (bitmap == null && descriptor != null) bitmap = fileDescriptorDecoder.decode(descriptor, width, height);
        return bitmap;
    }
}
