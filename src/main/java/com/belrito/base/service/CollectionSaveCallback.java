/*
 * Runnable that caches every value of the given map through UserUtils.cacheResults and then
 * reports true to the callback; there is no failure branch, so the result passed on is always
 * true.
 */
package com.belrito.base.service;

import com.belrito.base.util.LoadCallback;
import com.belrito.base.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class CollectionSaveCallback implements Runnable {
    public final HashMap related;
    public final LoadCallback callback;

    public CollectionSaveCallback(HashMap related, LoadCallback callback) {
        this.related = related;
        this.callback = callback;
    }

    @Override
    public void run() {
        UserUtils.cacheResults(new ArrayList(related.values()));
        callback.onResult(true);
    }
}
