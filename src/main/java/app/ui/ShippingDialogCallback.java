/*
 * Listener handed to the state list adapter. When it reports a choice, the chosen value and the
 * dialog are passed to a DialogUpdateTask that runs on the UI thread.
 */
package app.ui;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.service.ResponseListener;

public class ShippingDialogCallback implements ResponseListener {

    public final CommonShippingFragment fragment;
    public final AlertDialog dialog;

    public ShippingDialogCallback(CommonShippingFragment commonShippingFragment, AlertDialog alertDialog) {
        this.fragment = commonShippingFragment;
        this.dialog = alertDialog;
    }

    @Override
    public void onResponse(boolean z, @Nullable Object... objArr) {
        // If the fragment is detached, the choice is ignored and the dialog stays open.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new DialogUpdateTask(this, objArr, this.dialog));
        }
    }
}
