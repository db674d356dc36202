/*
 * Handles a tap on one address row: it marks that row's icon as selected, records the tapped
 * address as the current choice, then asks the adapter to rebind every row. The address, adapter
 * and view holder are fixed at construction, so each row needs its own listener built with the
 * address it shows.
 */
package com.belrito.base.activity;

import android.view.View;

import com.belrito.BelritoApplication;

import java.util.Objects;

import com.belrito.R;
import shopify.Storefront;

public final class AddressSelectClickListener implements View.OnClickListener {
    public final CommonChooseAdressActivity.AddressAdapter adapter;
    public final CommonChooseAdressActivity.AddressAdapter.AddressViewHolder holder;
    public final Storefront.MailingAddress address;

    public AddressSelectClickListener(CommonChooseAdressActivity.AddressAdapter addressAdapter, CommonChooseAdressActivity.AddressAdapter.AddressViewHolder addressViewHolder, Storefront.MailingAddress selectedAddress) {
        this.adapter = addressAdapter;
        this.holder = addressViewHolder;
        this.address = selectedAddress;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CommonChooseAdressActivity.AddressAdapter addressAdapter = this.adapter;
        CommonChooseAdressActivity.AddressAdapter.AddressViewHolder addressViewHolder = this.holder;
        Storefront.MailingAddress selectedAddress = this.address;
        Objects.requireNonNull(addressAdapter);
        addressViewHolder.selectionIcon.setImageDrawable(addressAdapter.activity.getResources().getDrawable(R.drawable.selected));
        CommonChooseAdressActivity commonChooseAdressActivity = addressAdapter.activity;
        commonChooseAdressActivity.selectedAddress = selectedAddress;
        // The selection lives in three places: the activity's address, BelritoApplication's address
        // and the activity's id. Keep them in step when changing this.
        BelritoApplication.instance.selectedAddress = selectedAddress;
        commonChooseAdressActivity.selectedAddressId = selectedAddress.getId();
        // The rebind comes last, so rows are redrawn only after all three selection fields hold
        // the new choice.
        addressAdapter.notifyDataSetChanged();
    }
}
