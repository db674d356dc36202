// Stand-in for Glide 3's FileDescriptorBitmapDecoder (renamed package): decodes a file descriptor as a video frame.
package bitmap;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

import decode.DecodeFormat;
import decode.ResourceDecoder;
import pool.BitmapPool;

public class FileDescriptorBitmapDecoder implements ResourceDecoder<ParcelFileDescriptor, Bitmap> {
    private final VideoBitmapDecoder videoDecoder;
    private final DecodeFormat format;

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
