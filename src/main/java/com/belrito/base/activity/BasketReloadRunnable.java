/*
 * Runnable that calls the basket screen's reloadBasket, which shows the loading layout and
 * refetches the cart through CartService.
 */
package com.belrito.base.activity;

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
