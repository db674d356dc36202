/*
 * Click listener that switches the scan screen to its "message" tab through ScanActivity.openTab.
 */
package com.belrito.base.activity;

import android.view.View;

public class ScanMessageClickListener implements View.OnClickListener {
    public final ScanActivity activity;

    public ScanMessageClickListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ScanActivity.openTab(activity, "message");
    }
}
