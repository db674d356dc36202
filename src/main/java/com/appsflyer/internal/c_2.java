package com.appsflyer.internal;

import android.app.Activity;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonLoginActivity;

public final class c_2 implements Runnable {
    public final CommonLoginActivity activity;

    public c_2(CommonLoginActivity activity, int kind) {
        this.activity = activity;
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
