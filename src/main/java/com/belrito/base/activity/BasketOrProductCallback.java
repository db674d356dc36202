/*
 * Routes a service reply to one of two screens by the type given at construction: type 0 targets
 * CommonBasketActivity, any other type CustomizeProductDetailActivity, each through a runnable on
 * its UI thread.
 */
package com.belrito.base.activity;

import com.belrito.base.service.ResponseListener;

import java.util.Objects;

public final class BasketOrProductCallback implements ResponseListener {
    public final Object target;
    public final int type;

    public BasketOrProductCallback(BelritoBaseActivity belritoBaseActivity, int type) {
        this.type = type;
        this.target = belritoBaseActivity;
    }

    @Override // com.belrito.base.service.ResponseListener
    public final void onResponse(boolean success, Object[] results) {
        switch (this.type) {
            case 0:
                CommonBasketActivity basketActivity = (CommonBasketActivity) this.target;
                int basketRequestCode = CommonBasketActivity.requestCode;
                Objects.requireNonNull(basketActivity);
                // The results array is dropped here; AlertResultRunnable mode 0 receives only the
                // success flag.
                basketActivity.runOnUiThread(new AlertResultRunnable(basketActivity, success, null, 0));
                return;
            default:
                // The constructor takes any BelritoBaseActivity, so a target that does not match
                // the type throws ClassCastException only when the reply arrives.
                CustomizeProductDetailActivity detailActivity = (CustomizeProductDetailActivity) this.target;
                int detailRequestCode = CustomizeProductDetailActivity.requestCode;
                Objects.requireNonNull(detailActivity);
                detailActivity.runOnUiThread(new ActionRunnable(success, detailActivity));
                return;
        }
    }
}
