/*
 * Opens the push_notification screen through ScanActivity.openScreen when the bound view on the
 * scan screen is clicked.
 */
package com.belrito.base.activity;

import android.view.View;

public class ScanPushNotificationClickListener implements View.OnClickListener {
    public final ScanActivity activity;

    public ScanPushNotificationClickListener(ScanActivity scanActivity) {
        this.activity = scanActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ScanActivity.openScreen(this.activity, "push_notification");
    }
}
