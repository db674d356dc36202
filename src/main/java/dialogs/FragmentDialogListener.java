package dialogs;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.belrito.base.activity.CommonCheckoutActivity;

/** OK of a shipping-form error: hides the checkout progress so the form can be sent again. */
public final class FragmentDialogListener implements Runnable {
    public final Fragment fragment;
    public final int kind;

    public FragmentDialogListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.getActivity() instanceof CommonCheckoutActivity) {
            ((CommonCheckoutActivity) fragment.getActivity()).progressLayout.setVisibility(View.GONE);
        }
    }
}
