// Stand-in for zxing-android-embedded's CaptureActivity (the scanner is called through private names; cameras are plain stand-ins here): shows the preview and returns the decoded text.
package com.journeyapps.barcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    public CameraPreview preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("SCAN_ORIENTATION_LOCKED", true)) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        preview = new CameraPreview(this);
        setContentView(preview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        preview.resume();
    }

    @Override
    protected void onPause() {
        preview.pause();
        super.onPause();
    }

    public void barcodeResult(String text) {
        setResult(RESULT_OK, new Intent("com.google.zxing.client.android.SCAN").putExtra("SCAN_RESULT", text));
        finish();
    }
}
