package com.belrito.base.activity;

import actions.CheckoutUiRunnable;
import com.belrito.base.service.ResponseListener;

/**
 * The response is ignored; each one runs CheckoutUiRunnable mode 2 for this basket callback on its
 * activity's UI thread.
 */
public final class CheckoutEventCallback implements ResponseListener {
    public final CommonBasketActivity.BasketCallback processor;

    public CheckoutEventCallback(CommonBasketActivity.BasketCallback basketCallback) {
        this.processor = basketCallback;
    }

    @Override // com.belrito.base.service.ResponseListener
    public final void onResponse(boolean success, Object[] results) {
        CommonBasketActivity.BasketCallback basketCallback = this.processor;
        basketCallback.activity.runOnUiThread(new CheckoutUiRunnable(basketCallback, 2));
    }
}
