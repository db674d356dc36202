/*
 * When run, hides the progress layout of the checkout screen hosting the fragment; if the fragment
 * is detached or hosted elsewhere, the instanceof check fails and nothing happens.
 */
package dialogs;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.belrito.base.activity.CommonCheckoutActivity;

public final class FragmentDialogListener implements Runnable {
    public final Fragment fragment;

    public FragmentDialogListener(Fragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() instanceof CommonCheckoutActivity) {
            ((CommonCheckoutActivity) fragment.getActivity()).progressLayout.setVisibility(View.GONE);
        }
    }
}
