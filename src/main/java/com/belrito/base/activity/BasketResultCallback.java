/*
 * Ignores the reply's success flag and results alike and always runs ActivityUiRunnable mode 0 for
 * the basket activity on its UI thread, so success and failure get the same follow-up.
 */
package com.belrito.base.activity;

import com.belrito.base.service.ResponseListener;

import java.util.Objects;

public final class BasketResultCallback implements ResponseListener {
    public final CommonBasketActivity activity;

    public BasketResultCallback(CommonBasketActivity commonBasketActivity) {
        this.activity = commonBasketActivity;
    }

    @Override // com.belrito.base.service.ResponseListener
    public final void onResponse(boolean success, Object[] results) {
        CommonBasketActivity commonBasketActivity = this.activity;
        int requestCode = CommonBasketActivity.requestCode;
        Objects.requireNonNull(commonBasketActivity);
        commonBasketActivity.runOnUiThread(new ActivityUiRunnable(commonBasketActivity, 0));
    }
}
