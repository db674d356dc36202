package com.belrito.base.activity;

import com.belrito.BelritoApplication;

/**
 * Readies the shop client searches run on (it reads the shop's data when first made), so the next
 * search starts at once.
 */
public final class SearchWarmupTask implements Runnable {
    public static final SearchWarmupTask INSTANCE = new SearchWarmupTask();

    @Override
    public void run() {
        BelritoApplication.instance.getGraphClient();
    }
}
