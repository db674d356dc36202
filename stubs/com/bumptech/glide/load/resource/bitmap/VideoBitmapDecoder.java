// Stand-in for Glide 3's VideoBitmapDecoder: a video's first frame from its file descriptor.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public class VideoBitmapDecoder {
    /**
     * Takes only the descriptor, unlike Glide 3, whose decode is also given a pool, size and
     * format.
     */
    public Bitmap decode(ParcelFileDescriptor source) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(source.getFileDescriptor());
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            throw new IOException("Not a video", e);
        } finally {
            retriever.release();
        }
    }
}
