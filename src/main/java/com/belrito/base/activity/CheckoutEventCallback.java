package com.belrito.base.activity;

import com.belrito.base.service.ResponseListener;

/**
 * The response is ignored; each one runs ActivityUiRunnable mode 0 for this basket callback's
 * activity on its UI thread.
 */
public final class CheckoutEventCallback implements ResponseListener {
    public final CommonBasketActivity.BasketCallback processor;

    public CheckoutEventCallback(CommonBasketActivity.BasketCallback basketCallback) {
        this.processor = basketCallback;
    }

    @Override // com.belrito.base.service.ResponseListener
    public final void onResponse(boolean success, Object[] results) {
        CommonBasketActivity.BasketCallback basketCallback = this.processor;
        basketCallback.activity.runOnUiThread(new ActivityUiRunnable(basketCallback.activity, 0));
    }
}
