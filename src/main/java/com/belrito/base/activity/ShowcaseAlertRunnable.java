/*
 * UI-thread step for showcase responses. Only a failure carrying at least one argument shows a
 * dialog, with arguments[0] as the message (it must be a String) and an uppercased OK label.
 * Success, or a failure without arguments, shows nothing. The activity is reached through the
 * listener's holder.
 */
package com.belrito.base.activity;

import com.belrito.R;
import com.belrito.base.util.AlertDialogHelper;

import java.util.Objects;

public final class ShowcaseAlertRunnable implements Runnable {
    public final ShowcaseResultListener parent;
    public final boolean success;
    public final Object[] arguments;

    @Override
    public final void run() {
        ShowcaseResultListener parent = this.parent;
        boolean success = this.success;
        Object[] arguments = this.arguments;
        Objects.requireNonNull(parent);
        if (!success && arguments != null && arguments.length > 0) {
            new AlertDialogHelper(parent.parent.activity.getActivityContext()).showMessage((String) arguments[0], parent.parent.activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
        }
    }

    public ShowcaseAlertRunnable(ShowcaseResultListener parent, boolean success, Object[] arguments) {
        this.parent = parent;
        this.success = success;
        this.arguments = arguments;
    }
}
