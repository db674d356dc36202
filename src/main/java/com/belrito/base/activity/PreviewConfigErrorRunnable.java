/*
 * Shows the error dialog for the preview configuration screen, picking its text and buttons by
 * mode. Every variant's try-again button runs ActivityUiRunnable mode 2 with the
 * ConfirmationCallback given at construction, and each dialog is built on the activity's
 * activityContext.
 */
package com.belrito.base.activity;

import android.text.TextUtils;

import confirmation.ConfirmationCallback;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.AppSettings;
import com.belrito.R;
import app.tasks.TaskRunnable;

public class PreviewConfigErrorRunnable implements Runnable {
    public final ConfirmationCallback callback;
    public final PreviewConfigActivity activity;
    public final int mode;

    public PreviewConfigErrorRunnable(PreviewConfigActivity previewConfigActivity, int mode, ConfirmationCallback callback) {
        this.activity = previewConfigActivity;
        this.mode = mode;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Mode 0 gives a generic error; every other mode is handled as a connection failure.
        if (this.mode == 0) {
            new AlertDialogHelper(this.activity.activityContext).showMessage(this.activity.getString(R.string.ann_error_has_occured), this.activity.getString(R.string.application_alert_button_title_try_again), new ActivityUiRunnable(this.callback, 2), false);
        } else if (AppSettings.getShopConfig(io.realm.Realm.getDefaultInstance()) != null && !TextUtils.isEmpty(AppSettings.getShopConfig(io.realm.Realm.getDefaultInstance()).getWebUrl())) {
            new AlertDialogHelper(this.activity.activityContext).showMessageWithAction(this.activity.getString(R.string.no_connection_500_pop_up), this.activity.getString(R.string.application_alert_button_title_try_again), new ActivityUiRunnable(this.callback, 2), true, this.activity.getString(R.string.no_connection_shop_web), new TaskRunnable(this, 2));
        } else {
            new AlertDialogHelper(this.activity.activityContext).showMessage(this.activity.getString(R.string.no_connection_500_pop_up), this.activity.getString(R.string.application_alert_button_title_try_again), new ActivityUiRunnable(this.callback, 2), false);
        }
    }
}
