// Stand-in for Glide 3's DiskCacheStrategy (renamed package): ALL keeps the fetched source on disk.
package cache;

public enum DiskCacheStrategy {
    ALL
}
