package com.belrito.base.activity;

/** Loads the basket again from the shop (after a change made there, e.g. a checkout option). */
public final class BasketReloadRunnable implements Runnable {
    public final CommonBasketActivity activity;

    public BasketReloadRunnable(CommonBasketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.reloadBasket();
    }
}
