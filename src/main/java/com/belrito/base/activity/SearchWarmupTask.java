package com.belrito.base.activity;

/** Readies the shop client searches run on (it reads the shop's data when first made). */
public final class SearchWarmupTask implements Runnable {
    public static final SearchWarmupTask INSTANCE = new SearchWarmupTask();

    @Override
    public void run() {
        BelritoBaseActivity.graph();
    }
}
