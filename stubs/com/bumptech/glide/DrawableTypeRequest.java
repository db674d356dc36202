// Stand-in for Glide 3's DrawableTypeRequest (private model fields called).
package com.bumptech.glide;

import com.bumptech.glide.request.target.Target;

public class DrawableTypeRequest {
    final Glide glide;
    public Object model;
    public boolean isModelSet;

    DrawableTypeRequest(Glide glide) {
        this.glide = glide;
    }

    public BitmapTypeRequest asBitmap() {
        return new BitmapTypeRequest(glide, model);
    }

    public void into(android.widget.ImageView view) {
        asBitmap().into(new Target<android.graphics.Bitmap>() {
            @Override
            public void onResourceReady(android.graphics.Bitmap resource) {
                view.setImageBitmap(resource);
            }

            @Override
            public void onLoadFailed(Exception e) {
                view.setImageDrawable(null);
            }
        });
    }

    /** Loads and decodes the model into the memory cache in the background (Integer.MIN_VALUE sizes: original size). */
    public void preload(int width, int height) {
        asBitmap().start(width, height, null);
    }
}
