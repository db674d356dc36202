/*
 * Asks the user to confirm deleting one mailing address from the address chooser. When run, it
 * opens a confirmation dialog on the adapter's activity, and the confirm button hands the same
 * adapter and address to AddressDeleteConfirmedRunnable.
 */
package com.belrito.base.activity;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.R;
import shopify.Storefront;

public final class AddressDeleteRunnable implements Runnable {
    public final CommonChooseAdressActivity.AddressAdapter adapter;
    public final Storefront.MailingAddress address;

    public AddressDeleteRunnable(CommonChooseAdressActivity.AddressAdapter addressAdapter, Storefront.MailingAddress address) {
        this.adapter = addressAdapter;
        this.address = address;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CommonChooseAdressActivity.AddressAdapter addressAdapter = this.adapter;
        Storefront.MailingAddress deletedAddress = this.address;
        // The title and both button labels are uppercased with the default locale, but the message
        // is not. All texts come from the application instance's resources, not the activity's.
        new AlertDialogHelper(addressAdapter.activity).showConfirmation(BelritoApplication.instance.getResources().getString(R.string.checkout_alert_title_address_delete).toUpperCase(), BelritoApplication.instance.getResources().getString(R.string.checkout_alert_message_address_delete), new AddressDeleteConfirmedRunnable(addressAdapter, deletedAddress), BelritoApplication.instance.getResources().getString(R.string.button_title_ok).toUpperCase(), BelritoApplication.instance.getResources().getString(R.string.button_title_cancel).toUpperCase());
    }
}
