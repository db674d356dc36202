// Stand-in for Glide 3's FileToStreamDecoder: decodes a cached file through a stream decoder.
package com.bumptech.glide.load.resource.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.load.ResourceDecoder;

public class FileToStreamDecoder<T> implements ResourceDecoder<File, T> {
    private final ResourceDecoder<InputStream, T> streamDecoder;

    public FileToStreamDecoder(ResourceDecoder<InputStream, T> streamDecoder) {
        this.streamDecoder = streamDecoder;
    }

    @Override
    public T decode(File source, int width, int height) throws IOException {
        // A failing close throws here, unlike Glide 3, which ignores an IOException from closing.
        try (InputStream in = new FileInputStream(source)) {
            return streamDecoder.decode(in, width, height);
        }
    }
}
