// Stand-in for Glide 3's BitmapTypeRequest (private fields called): fetches, caches and decodes with BitmapFactory.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bumptech.glide.load.resource.bitmap.Downsampler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.bumptech.glide.load.resource.bitmap.FileDescriptorBitmapDecoder;
import com.bumptech.glide.load.resource.bitmap.ImageVideoBitmapDecoder;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.load.resource.bitmap.VideoBitmapDecoder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.file.FileToStreamDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.provider.ChildLoadProvider;
import com.bumptech.glide.request.target.Target;

public class BitmapTypeRequest {
    final Glide glide;
    final Object model;
    public final Downsampler downsampler = new Downsampler();
    public final BitmapPool bitmapPool = new BitmapPool();
    public final ChildLoadProvider loadProvider = new ChildLoadProvider();
    public DiskCacheStrategy diskCacheStrategy;

    BitmapTypeRequest(Glide glide, Object model) {
        this.glide = glide;
        this.model = model;
        DecodeFormat format = DecodeFormat.PREFER_ARGB_8888;
        StreamBitmapDecoder stream = new StreamBitmapDecoder(downsampler, bitmapPool, format);
        loadProvider.cacheDecoder = new FileToStreamDecoder<>(stream);
        loadProvider.sourceDecoder = new ImageVideoBitmapDecoder(stream, new FileDescriptorBitmapDecoder(new VideoBitmapDecoder(), bitmapPool, format));
    }

    public void into(Target<Bitmap> target) {
        // Always asks for the original size, as this stub's Target gives no size, whereas Glide
        // asks the target for its size first.
        start(Integer.MIN_VALUE, Integer.MIN_VALUE, target);
    }

    void start(int width, int height, Target<Bitmap> target) {
        Handler main = new Handler(Looper.getMainLooper());
        Glide.EXECUTOR.execute(() -> {
            try {
                Bitmap bitmap = load(width, height);
                if (target != null) main.post(() -> target.onResourceReady(bitmap));
            } catch (Exception e) {
                Log.w("Glide", "Load failed for " + model, e);
                if (target != null) main.post(() -> target.onLoadFailed(e));
            }
        });
    }

    Bitmap load(int width, int height) throws IOException {
        if (model == null) throw new IOException("No model set");
        String key = model + "#" + width + "x" + height;
        Bitmap bitmap = Glide.MEMORY.get(key);
        if (bitmap != null) return bitmap;
        // Only ALL uses the disk here, keyed by the model string's hashCode; any other strategy,
        // null included, reads the source directly, while Glide caches results on disk by default.
        if (diskCacheStrategy == DiskCacheStrategy.ALL) {
            File file = new File(glide.context.getCacheDir(), "image_manager_disk_cache/" + Integer.toHexString(model.toString().hashCode()));
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                File partial = new File(file.getPath() + ".tmp");
                try (InputStream in = glide.open(model.toString()); OutputStream out = new FileOutputStream(partial)) {
                    in.transferTo(out);
                }
                partial.renameTo(file);
            }
            bitmap = loadProvider.cacheDecoder.decode(file, width, height);
        } else {
            try (InputStream in = glide.open(model.toString())) {
                bitmap = loadProvider.sourceDecoder.decode(in, null, width, height);
            }
        }
        if (bitmap == null) throw new IOException("Could not decode " + model);
        Glide.MEMORY.put(key, bitmap);
        return bitmap;
    }
}
