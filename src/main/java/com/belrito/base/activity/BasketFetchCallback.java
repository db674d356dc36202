package com.belrito.base.activity;

import com.belrito.base.service.ResponseListener;

import java.util.Objects;

/**
 * Passes both the success flag and the results to AlertResultRunnable mode 0 on the basket
 * screen's UI thread.
 */
public final class BasketFetchCallback implements ResponseListener {
    public final CommonBasketActivity activity;

    public BasketFetchCallback(CommonBasketActivity commonBasketActivity) {
        this.activity = commonBasketActivity;
    }

    @Override // com.belrito.base.service.ResponseListener
    public final void onResponse(boolean success, Object[] results) {
        CommonBasketActivity commonBasketActivity = this.activity;
        int requestCode = CommonBasketActivity.requestCode;
        Objects.requireNonNull(commonBasketActivity);
        commonBasketActivity.runOnUiThread(new AlertResultRunnable(commonBasketActivity, success, results, 0));
    }
}
