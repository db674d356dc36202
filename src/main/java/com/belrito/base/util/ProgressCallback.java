package com.belrito.base.util;

/** Told when a task with a progress indicator finishes. */
public interface ProgressCallback {
    void onComplete(boolean success);
}
