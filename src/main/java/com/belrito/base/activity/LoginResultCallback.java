/*
 * Waits for the login service reply and, without reading its success flag or results, runs
 * LoginFinishRunnable on the login activity's UI thread, so the finish step runs whatever the
 * outcome.
 */
package com.belrito.base.activity;

import com.belrito.base.service.ResponseListener;

import java.util.Objects;

public final class LoginResultCallback implements ResponseListener {
    public final CommonLoginActivity activity;

    public LoginResultCallback(CommonLoginActivity commonLoginActivity) {
        this.activity = commonLoginActivity;
    }

    @Override // com.belrito.base.service.ResponseListener
    public final void onResponse(boolean success, Object[] results) {
        CommonLoginActivity commonLoginActivity = this.activity;
        int requestCode = CommonLoginActivity.requestCode;
        Objects.requireNonNull(commonLoginActivity);
        commonLoginActivity.runOnUiThread(new LoginFinishRunnable(commonLoginActivity));
    }
}
