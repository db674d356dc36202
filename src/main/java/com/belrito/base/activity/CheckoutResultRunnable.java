/*
 * Applies a checkout-preparation result on the UI thread. Success hides the loading layout and
 * presents checkout.
 */
package com.belrito.base.activity;

import android.view.View;

public final class CheckoutResultRunnable implements Runnable {
    public final CommonBasketActivity activity;
    public final boolean success;
    public final Object[] results;

    public CheckoutResultRunnable(CommonBasketActivity activity, boolean success, Object[] results) {
        this.activity = activity;
        this.success = success;
        this.results = results;
    }

    @Override
    public void run() {
        if (success) {
            activity.loadingLayout.setVisibility(View.GONE);
            activity.presentCheckout();
        } else {
            // Failure reuses AlertResultRunnable mode 0, which hides loading and shows results[0]
            // when it is a String, or the generic error otherwise.
            new AlertResultRunnable(activity, false, results, 0).run();
        }
    }
}
