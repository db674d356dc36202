/*
 * Callback that reports whether a load succeeded, as clearSession uses it.
 */
package com.belrito.base.util;

public interface LoadCallback {
    void onResult(boolean success);
}
