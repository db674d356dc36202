// Stand-in for Glide 3's ImageVideoBitmapDecoder (renamed package): tries the stream, then the file descriptor.
package bitmap;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

import decode.ResourceDecoder;

public class ImageVideoBitmapDecoder {
    private final ResourceDecoder<InputStream, Bitmap> streamDecoder;
    private final ResourceDecoder<ParcelFileDescriptor, Bitmap> fileDescriptorDecoder;

    public ImageVideoBitmapDecoder(ResourceDecoder<InputStream, Bitmap> streamDecoder, ResourceDecoder<ParcelFileDescriptor, Bitmap> fileDescriptorDecoder) {
        this.streamDecoder = streamDecoder;
        this.fileDescriptorDecoder = fileDescriptorDecoder;
    }

    public Bitmap decode(InputStream stream, ParcelFileDescriptor descriptor, int width, int height) throws IOException {
        Bitmap bitmap = stream == null ? null : streamDecoder.decode(stream, width, height);
        if (bitmap == null && descriptor != null) bitmap = fileDescriptorDecoder.decode(descriptor, width, height);
        return bitmap;
    }
}
