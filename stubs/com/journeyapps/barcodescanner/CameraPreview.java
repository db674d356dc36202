// Stand-in for zxing-android-embedded's CameraPreview (its private rotation handling is called by obfuscated names): a plain camera view that reopens when the display turns.
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class CameraPreview extends FrameLayout {
    public boolean active;
    public int openedOrientation = -1; // the display rotation the camera was opened at
    public final c rotationCallback = new c(this);

    public CameraPreview(Context context) {
        super(context);
    }

    public void resume() {
        active = true;
        openedOrientation = displayRotation();
    }

    public void pause() {
        active = false;
    }

    private int displayRotation() {
        return ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
    }

    public static void a(CameraPreview preview) {
        if (preview.active && preview.displayRotation() != preview.openedOrientation) {
            preview.pause();
            preview.resume();
        }
    }

    public static final class c {
        public final CameraPreview this$0;

        c(CameraPreview preview) {
            this.this$0 = preview;
        }

        public void onRotationChanged(int rotation) {
            new Handler(Looper.getMainLooper()).postDelayed(new app.tasks.TaskRunnable(this, 1), 250);
        }
    }
}
