/*
 * Response listener that, whatever the outcome, posts ActivityUiRunnable with kind 0 onto the
 * basket activity's UI thread.
 */
package com.belrito.base.activity;

public final class BasketRefreshCallback implements com.belrito.base.service.ResponseListener {
    public final CommonBasketActivity activity;

    @Override
    public final void onResponse(boolean flag, Object[] data) {
        activity.runOnUiThread(new ActivityUiRunnable(activity, 0));
    }

    public BasketRefreshCallback(CommonBasketActivity activity) {
        this.activity = activity;
    }
}
