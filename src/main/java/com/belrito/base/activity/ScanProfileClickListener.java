/*
 * Opens the your_profile screen through ScanActivity.openScreen when the bound view on the scan
 * screen is clicked.
 */
package com.belrito.base.activity;

import android.view.View;

public class ScanProfileClickListener implements View.OnClickListener {
    public final ScanActivity activity;

    public ScanProfileClickListener(ScanActivity scanActivity) {
        this.activity = scanActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ScanActivity.openScreen(this.activity, "your_profile");
    }
}
