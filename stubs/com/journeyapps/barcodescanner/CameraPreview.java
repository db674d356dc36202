// Stand-in for zxing-android-embedded's CameraPreview (its private rotation handling called): a plain camera view that reopens when the display turns.
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class CameraPreview extends FrameLayout {
    public boolean active;
    public int openedOrientation = -1; // the display rotation the camera was opened at
    public final RotationCallback rotationCallback = new RotationCallback(this);

    public CameraPreview(Context context) {
        super(context);
    }

    /**
     * Only marks the preview active and notes the rotation; the library's resume also opens the
     * camera.
     */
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

    public void rotationChanged() {
        if (active && displayRotation() != openedOrientation) {
            pause();
            resume();
        }
    }

    public static final class RotationCallback {
        public final CameraPreview preview;

        RotationCallback(CameraPreview preview) {
            this.preview = preview;
        }

        public void onRotationChanged(int rotation) {
            new Handler(Looper.getMainLooper()).postDelayed(new app.tasks.TaskRunnable(this, 1), 250);
        }
    }
}
