// Stand-in for Glide 3's DiskCacheStrategy: ALL keeps the fetched source on disk.
package com.bumptech.glide.load.engine;

public enum DiskCacheStrategy {
    ALL
}
