/*
 * Object that is both a load callback and a Volley request filter, with two shared instances that
 * differ only in the stored mode. On a successful load it posts SearchWarmupTask.INSTANCE to the
 * main looper, so the task runs on the UI thread whichever thread reported the result. A failed
 * load does nothing.
 */
package com.belrito.base.activity;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.belrito.base.util.LoadCallback;

public final class NetworkRequestFilter implements LoadCallback, RequestQueue.RequestFilter {
    public static final NetworkRequestFilter MAIN_THREAD = new NetworkRequestFilter(0);
    public static final NetworkRequestFilter DEFAULT_MODE = new NetworkRequestFilter(4);
    public final int mode;

    public NetworkRequestFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public void onResult(boolean success) {
        int code = IntegrationSearchFilterActivity.code;
        if (success) {
            new Handler(Looper.getMainLooper()).post(SearchWarmupTask.INSTANCE);
        }
    }

    // Matches every request.
    @Override
    public boolean apply(Request request) {
        return true;
    }
}
