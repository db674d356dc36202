/*
 * Runnable that finishes the activity it was given, for example as a dialog button's follow-up
 * action.
 */
package com.belrito.base.util;

import com.belrito.base.activity.BelritoBaseActivity;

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
