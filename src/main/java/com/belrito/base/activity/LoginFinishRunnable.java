package com.belrito.base.activity;

import android.app.Activity;

import com.belrito.BelritoApplication;

/** Closes the login screen once signed in; otherwise lets the user try again. */
public final class LoginFinishRunnable implements Runnable {
    public final CommonLoginActivity activity;

    public LoginFinishRunnable(CommonLoginActivity activity) {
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
