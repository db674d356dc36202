// Stand-in for Glide 3's BitmapPool: the pool a request's decoders share; bitmaps here are not reused.
package com.bumptech.glide.load.engine.bitmap_recycle;

public final class BitmapPool {
}
