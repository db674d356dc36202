package com.belrito.base.activity;

import com.belrito.base.service.ResponseListener;

/**
 * Passes success and results to ActivityCallbackRunnable mode 0 on the UI thread of the basket
 * callback's activity.
 */
public final class CheckoutCallback implements ResponseListener {
    public final CommonBasketActivity.BasketCallback processor;

    public CheckoutCallback(CommonBasketActivity.BasketCallback basketCallback) {
        this.processor = basketCallback;
    }

    @Override // com.belrito.base.service.ResponseListener
    public final void onResponse(boolean success, Object[] results) {
        CommonBasketActivity.BasketCallback basketCallback = this.processor;
        basketCallback.activity.runOnUiThread(new ActivityCallbackRunnable(basketCallback, success, results, 0));
    }
}
