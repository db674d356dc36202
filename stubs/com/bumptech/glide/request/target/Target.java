// Stand-in for Glide 3's Target<R>: where a request delivers its decoded resource, or why it failed.
package com.bumptech.glide.request.target;

public interface Target<R> {
    void onResourceReady(R resource);

    void onLoadFailed(Exception e);
}
