/*
 * Completion callback that carries only a success flag.
 */
package com.belrito.base.util;

public interface ProgressCallback {
    void onComplete(boolean success);
}
