package androidx.core.widget;

import android.view.View;

import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.util.CommonFunctions;

public final class c_2 implements Runnable {
    public final CommonShippingFragment fragment;

    public c_2(CommonShippingFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        CommonCheckoutActivity activity = (CommonCheckoutActivity) fragment.getActivity();
        CommonFunctions.hideKeyboard(activity);
        activity.progressLayout.setVisibility(View.VISIBLE);
    }
}
