package com.belrito.base.util;

/** Tells whether a load finished well. */
public interface LoadCallback {
    void onResult(boolean success);
}
