/*
 * Click handler that moves the fragment's web view one page forward in its history.
 */
package app.ui;

import android.view.View;

import com.belrito.base.fragment.CommonUrlFragment;

public final class ForwardClickListener implements View.OnClickListener {
    public final CommonUrlFragment fragment;

    public ForwardClickListener(CommonUrlFragment commonUrlFragment) {
        this.fragment = commonUrlFragment;
    }

    @Override
    public final void onClick(View view) {
        CommonUrlFragment commonUrlFragment = this.fragment;
        // The canGoForward check makes the click do nothing when there is no forward history.
        if (commonUrlFragment.webView.canGoForward()) {
            commonUrlFragment.webView.goForward();
        }
    }
}
