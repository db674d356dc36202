/*
 * Carries a username and password to CommonLoginActivity.login, which it calls when run; no thread
 * hop is made here, so the call happens on whichever thread executes this runnable.
 */
package com.belrito.base.activity;

public final class LoginRunnable implements Runnable {
    public final CommonLoginActivity activity;
    public final String password;
    public final String username;

    public LoginRunnable(CommonLoginActivity commonLoginActivity, String username, String password) {
        this.activity = commonLoginActivity;
        this.username = username;
        this.password = password;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CommonLoginActivity commonLoginActivity = this.activity;
        int requestCode = CommonLoginActivity.requestCode;
        commonLoginActivity.login(this.username, this.password);
    }
}
