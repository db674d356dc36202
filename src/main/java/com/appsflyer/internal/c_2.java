package com.appsflyer.internal;

import android.app.Activity;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonLoginActivity;

/**
 * The app's follow-up of a login response (R8 placed it in this package): a signed-in customer
 * leaves the login screen with RESULT_OK; otherwise the login button works again.
 */
public final class c_2 implements Runnable {
    public final CommonLoginActivity activity;
    public final int kind;

    public c_2(CommonLoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (BelritoApplication.instance.login) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.loginButton.setEnabled(true);
        }
    }
}
