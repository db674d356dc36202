package com.belrito.base.util;

import com.belrito.base.activity.BelritoBaseActivity;

/** OK of an error message: leaves the screen whose request failed. */
public final class ErrorOkAction implements Runnable {
    public final BelritoBaseActivity activity;

    public ErrorOkAction(BelritoBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
