// Stand-in for zxing-android-embedded's IntentIntegrator (private captureActivity field called).
package com.google.zxing.integration.android;

import android.app.Activity;
import android.content.Intent;

import com.journeyapps.barcodescanner.CaptureActivity;

public final class IntentIntegrator {
    public static final int REQUEST_CODE = 0x0000c0de;
    private final Activity activity;
    public Class<?> captureActivity = CaptureActivity.class;
    private boolean orientationLocked = true;

    public IntentIntegrator(Activity activity) {
        this.activity = activity;
    }

    public void setOrientationLocked(boolean locked) {
        orientationLocked = locked;
    }

    public void initiateScan() {
        // No activity flags are added here; the library's scan intent also sets clear-top and
        // clear-when-task-reset.
        Intent intent = new Intent(activity, captureActivity).setAction("com.google.zxing.client.android.SCAN");
        intent.putExtra("SCAN_ORIENTATION_LOCKED", orientationLocked);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
