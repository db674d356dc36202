package com.appsflyer.internal;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.ShippingPlaceSuccessListener;
import com.belrito.base.util.AppSettings;

import io.realm.Realm;
import shopify.GraphError;
import shopify.Storefront;

/**
 * The app's confirmed address delete (R8 placed it in this package): deletes the address from the
 * customer's account off the UI thread; ShippingPlaceSuccessListener gets (true, address) or
 * (false, message).
 */
public final class o_2 implements Runnable {
    public final CommonChooseAdressActivity.AddressAdapter adapter;
    public final Storefront.MailingAddress address;
    public final int kind;

    public o_2(CommonChooseAdressActivity.AddressAdapter adapter, Storefront.MailingAddress address, int kind) {
        this.adapter = adapter;
        this.address = address;
        this.kind = kind;
    }

    @Override
    public void run() {
        adapter.activity.loadingView.setVisibility(View.VISIBLE);
        ShippingPlaceSuccessListener callback = new ShippingPlaceSuccessListener(adapter);
        String token = AppSettings.getCustomer(Realm.getDefaultInstance()).getSessionToken();
        new Thread(() -> {
            try {
                BelritoApplication.instance.getGraphClient().deleteAddress(token, address.getId().a);
                callback.onResult(true, new Object[]{address});
            } catch (GraphError e) {
                callback.onResult(false, new Object[]{e.getMessage()});
            }
        }).start();
    }
}
