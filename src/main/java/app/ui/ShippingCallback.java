/*
 * Receives the result of an address-create request and forwards it, with the fragment and the
 * user, to the UI thread as a ShippingAddressTask in mode 0.
 */
package app.ui;

import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.model.User;
import com.belrito.base.service.ValueCallback;

public final class ShippingCallback implements ValueCallback {
    public final CommonShippingFragment fragment;
    public final User request;

    public ShippingCallback(CommonShippingFragment commonShippingFragment, User user) {
        this.fragment = commonShippingFragment;
        this.request = user;
    }

    @Override
    public final void onResult(boolean z, Object[] objArr) {
        CommonShippingFragment commonShippingFragment = this.fragment;
        User user = this.request;
        // The task is built before the activity check, so when the result is dropped the task is
        // simply discarded.
        ShippingAddressTask task = new ShippingAddressTask(commonShippingFragment, z, user, objArr);
        // If the fragment is detached, getActivity() is null and the result is dropped.
        if (commonShippingFragment.getActivity() != null) {
            commonShippingFragment.getActivity().runOnUiThread(task);
        }
    }
}
