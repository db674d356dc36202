/*
 * Response listener that ignores the flag and payload and posts ActivityUiRunnable with kind 0 to
 * the basket activity's UI thread.
 */
package com.belrito.base.activity;

import android.app.Activity;

public final class BasketLoadCallback implements com.belrito.base.service.ResponseListener {
    public final CommonBasketActivity activity;

    @Override
    public final void onResponse(boolean flag, Object[] payload) {
        Activity basketActivity = this.activity;
        basketActivity.runOnUiThread(new ActivityUiRunnable(basketActivity, 0));
    }

    public BasketLoadCallback(CommonBasketActivity activity) {
        this.activity = activity;
    }
}
