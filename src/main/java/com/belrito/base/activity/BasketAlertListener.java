/*
 * Response listener for basket requests that moves each result onto the activity's UI thread by
 * posting an AlertResultRunnable of type 0 with the same success flag and arguments. A null
 * activity throws before anything is posted.
 */
package com.belrito.base.activity;

import android.app.Activity;

import com.belrito.base.service.ResponseListener;

import java.util.Objects;

public final class BasketAlertListener implements ResponseListener {
    public final CommonBasketActivity activity;

    public BasketAlertListener(CommonBasketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(boolean success, Object[] arguments) {
        Activity activity = this.activity;
        int code = CommonBasketActivity.requestCode;
        Objects.requireNonNull(activity);
        activity.runOnUiThread(new AlertResultRunnable(activity, success, arguments, 0));
    }
}
