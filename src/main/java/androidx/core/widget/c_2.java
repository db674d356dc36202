package androidx.core.widget;

import android.view.View;

import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.util.CommonFunctions;

/**
 * The app's start of an address submit (R8 placed it in this package): closes the keyboard and
 * shows the checkout progress, which also blocks a second submit.
 */
public final class c_2 implements Runnable {
    public final CommonShippingFragment fragment;
    public final int kind;

    public c_2(CommonShippingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        CommonCheckoutActivity activity = (CommonCheckoutActivity) fragment.getActivity();
        CommonFunctions.hideKeyboard(activity);
        activity.progressLayout.setVisibility(View.VISIBLE);
    }
}
