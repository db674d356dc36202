package com.belrito.base.activity;

import com.belrito.base.service.ResponseListener;

import java.util.Objects;

/**
 * Only the success flag is forwarded to AlertResultRunnable mode 0 on the basket screen's UI
 * thread; results are not used.
 */
public final class BasketRedrawOrAlertCallback implements ResponseListener {
    public final CommonBasketActivity activity;

    public BasketRedrawOrAlertCallback(CommonBasketActivity commonBasketActivity) {
        this.activity = commonBasketActivity;
    }

    @Override // com.belrito.base.service.ResponseListener
    public final void onResponse(boolean success, Object[] results) {
        CommonBasketActivity commonBasketActivity = this.activity;
        int requestCode = CommonBasketActivity.requestCode;
        Objects.requireNonNull(commonBasketActivity);
        commonBasketActivity.runOnUiThread(new AlertResultRunnable(commonBasketActivity, success, null, 0));
    }
}
