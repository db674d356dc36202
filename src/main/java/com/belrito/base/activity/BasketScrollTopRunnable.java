/*
 * Refreshes the basket first and then smoothly scrolls its recycler view back to position 0, so
 * the scroll acts on the refreshed list.
 */
package com.belrito.base.activity;

public class BasketScrollTopRunnable implements Runnable {
    public final CommonBasketActivity activity;

    public BasketScrollTopRunnable(CommonBasketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshBasket();
        activity.recyclerView.smoothScrollToPosition(0);
    }
}
