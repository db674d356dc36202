package com.belrito.base.activity;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AlertDialogHelper;
import resources.StringResources;
import shop.ShopSchema;

/**
 * Asks for confirmation before deleting. The action passed to showConfirmation receives both the
 * adapter and the address. Title and button labels are upper-cased in the default locale.
 */
public final class AddressDeleteRunnable implements Runnable {
    public final CommonChooseAdressActivity.AddressAdapter adapter;
    public final ShopSchema.Address address;

    public AddressDeleteRunnable(CommonChooseAdressActivity.AddressAdapter addressAdapter, ShopSchema.Address address) {
        this.adapter = addressAdapter;
        this.address = address;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CommonChooseAdressActivity.AddressAdapter addressAdapter = this.adapter;
        ShopSchema.Address deletedAddress = this.address;
        new AlertDialogHelper(addressAdapter.activity).showConfirmation(BelritoApplication.instance.getResources().getString(StringResources.checkout_alert_title_address_delete).toUpperCase(), BelritoApplication.instance.getResources().getString(StringResources.checkout_alert_message_address_delete), new com.appsflyer.internal.o_2(addressAdapter, deletedAddress, 1), BelritoApplication.instance.getResources().getString(StringResources.button_title_ok).toUpperCase(), BelritoApplication.instance.getResources().getString(StringResources.button_title_cancel).toUpperCase());
    }
}
