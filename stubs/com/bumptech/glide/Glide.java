// Stand-in for Glide 3's Glide/RequestManager (private members called): loads images with BitmapFactory.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.LruCache;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Glide {
    /**
     * Holds at most 32 bitmaps whatever their size, unlike Glide's memory cache, which is sized in
     * bytes.
     */
    static final LruCache<String, Bitmap> MEMORY = new LruCache<>(32);
    static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    final Context context;

    private Glide(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Glide with(Context context) {
        return new Glide(context);
    }

    public DrawableTypeRequest loadGeneric(Class<?> modelClass) {
        return new DrawableTypeRequest(this);
    }

    public DrawableTypeRequest load(String model) {
        DrawableTypeRequest request = loadGeneric(String.class);
        request.model = model;
        request.isModelSet = true;
        return request;
    }

    InputStream open(String model) throws IOException {
        Uri uri = Uri.parse(model);
        String scheme = uri.getScheme();
        if (scheme == null) return new FileInputStream(model);
        if (scheme.startsWith("http")) return new URL(model).openStream();
        if (model.startsWith("file:///android_asset/")) return context.getAssets().open(model.substring(22));
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("No stream for " + model);
        return in;
    }
}
