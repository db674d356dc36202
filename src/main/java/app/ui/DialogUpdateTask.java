/*
 * Runs on the UI thread after a state is chosen in the picker dialog: it writes the chosen text
 * into the fragment's state field and closes the dialog.
 */
package app.ui;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

public final class DialogUpdateTask implements Runnable {
    public final ShippingDialogCallback owner;
    public final Object[] args;
    public final AlertDialog dialog;

    public DialogUpdateTask(ShippingDialogCallback shippingDialogCallback, Object[] objArr, AlertDialog alertDialog) {
        this.owner = shippingDialogCallback;
        this.args = objArr;
        this.dialog = alertDialog;
    }

    @Override
    public final void run() {
        ShippingDialogCallback shippingDialogCallback = this.owner;
        Object[] objArr = this.args;
        AppCompatDialog alertDialog = this.dialog;
        // The first argument must be a String; without it this line throws and the dialog stays
        // open.
        shippingDialogCallback.fragment.stateEditText.setText((String) objArr[0]);
        alertDialog.dismiss();
    }
}
