/*
 * Forwards each basket response to the activity's UI thread as an AlertResultRunnable of type 0,
 * carrying success and arguments unchanged. A null activity throws NullPointerException before
 * anything is posted.
 */
package com.belrito.base.activity;

import com.belrito.base.service.ResponseListener;

import java.util.Objects;

public final class BasketResultListener implements ResponseListener {
    public final CommonBasketActivity activity;

    public BasketResultListener(CommonBasketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(boolean success, Object[] arguments) {
        CommonBasketActivity activity = this.activity;
        int code = CommonBasketActivity.requestCode;
        Objects.requireNonNull(activity);
        activity.runOnUiThread(new AlertResultRunnable(activity, success, arguments, 0));
    }
}
