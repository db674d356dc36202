package progress;

import android.view.View;

import com.belrito.base.util.ProgressCallback;

/** Hides a list's progress indicator when its load completes. */
public final class ProgressHandler implements ProgressCallback {
    public final View progressView;

    public ProgressHandler(View progressView) {
        this.progressView = progressView;
    }

    @Override
    public void onComplete(boolean success) {
        progressView.setVisibility(View.GONE);
    }
}
