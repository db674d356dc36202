// Stand-in for zxing-android-embedded's IntentIntegrator (renamed package; private captureActivity field and startScan name called).
package scanner;

import android.app.Activity;
import android.content.Intent;

import com.journeyapps.barcodescanner.CaptureActivity;

public final class ScannerIntentBuilder {
    public static final int REQUEST_CODE = 0x0000c0de;
    private final Activity activity;
    public Class<?> captureActivity = CaptureActivity.class;
    private boolean orientationLocked = true;

    public ScannerIntentBuilder(Activity activity) {
        this.activity = activity;
    }

    public void setOrientationLocked(boolean locked) {
        orientationLocked = locked;
    }

    public void startScan() {
        Intent intent = new Intent(activity, captureActivity).setAction("com.google.zxing.client.android.SCAN");
        intent.putExtra("SCAN_ORIENTATION_LOCKED", orientationLocked);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
