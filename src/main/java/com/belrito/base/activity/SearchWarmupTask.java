/*
 * Single shared `Runnable` whose `run` calls `BelritoBaseActivity.graph()`.
 */
package com.belrito.base.activity;

public final class SearchWarmupTask implements Runnable {
    public static final SearchWarmupTask INSTANCE = new SearchWarmupTask();

    @Override
    public void run() {
        BelritoBaseActivity.graph();
    }
}
