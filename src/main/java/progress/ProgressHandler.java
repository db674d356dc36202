/*
 * Progress callback that hides its view once loading completes, on success or failure alike.
 */
package progress;

import android.view.View;

import com.belrito.base.util.ProgressCallback;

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
