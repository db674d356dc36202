package com.appsflyer.internal;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.ShippingPlaceSuccessListener;
import com.belrito.base.util.AppSettings;
import com.belrito.base.util.CommonFunctions;

import io.realm.Realm;
import shopify.Storefront;

public final class o_2 implements Runnable {
    public final CommonChooseAdressActivity.AddressAdapter adapter;
    public final Storefront.MailingAddress address;

    public o_2(CommonChooseAdressActivity.AddressAdapter adapter, Storefront.MailingAddress address, int kind) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void run() {
        adapter.activity.loadingView.setVisibility(View.VISIBLE);
        ShippingPlaceSuccessListener callback = new ShippingPlaceSuccessListener(adapter);
        String token = AppSettings.getCustomer(Realm.getDefaultInstance()).getSessionToken();
        CommonFunctions.inBackground(() -> {
            BelritoApplication.instance.getGraphClient().deleteAddress(token, address.getId().a);
            return address;
        }, callback::onResult);
    }
}
