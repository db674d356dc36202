/*
 * Shows the list screen's loading view and reads the session token on the calling thread. It then
 * deletes the address through the GraphClient in the background and hands the address to a
 * ShippingPlaceSuccessListener built on the adapter.
 */
package com.belrito.base.activity;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AppSettings;
import com.belrito.base.util.CommonFunctions;

import io.realm.Realm;
import shopify.Storefront;

/** Deletes an address from the customer's address book once the user confirms it. */
public final class AddressDeleteConfirmedRunnable implements Runnable {
    public final CommonChooseAdressActivity.AddressAdapter adapter;
    public final Storefront.MailingAddress address;

    public AddressDeleteConfirmedRunnable(CommonChooseAdressActivity.AddressAdapter adapter, Storefront.MailingAddress address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void run() {
        adapter.activity.loadingView.setVisibility(View.VISIBLE);
        ShippingPlaceSuccessListener callback = new ShippingPlaceSuccessListener(adapter);
        // The token is read before switching threads, since a Realm instance may only be used on
        // the thread that opened it.
        String token = AppSettings.getCustomer(Realm.getDefaultInstance()).getSessionToken();
        CommonFunctions.inBackground(() -> {
            BelritoApplication.instance.getGraphClient().deleteAddress(token, address.getId().toString());
            // The deleted address itself is the background result, so the callback receives which
            // address was removed.
            return address;
        }, callback::onResult);
    }
}
