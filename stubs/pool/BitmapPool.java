// Stand-in for Glide 3's BitmapPool (renamed package): the pool a request's decoders share; bitmaps here are not reused.
package pool;

public final class BitmapPool {
}
