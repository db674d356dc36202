/*
 * Shows the loaded address list. An empty list goes to AddressSetupRunnable; otherwise adding is
 * enabled, the loading and empty views are hidden, and a new AddressAdapter is attached.
 */
package com.belrito.base.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class ChooseAddressRunnable implements Runnable {
    public final CommonChooseAdressActivity activity;
    public final int kind;

    public ChooseAddressRunnable(CommonChooseAdressActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.addresses.isEmpty()) {
            new AddressSetupRunnable(activity).run();
            return;
        }
        activity.addAddressButton.setEnabled(true);
        activity.loadingView.setVisibility(View.GONE);
        activity.emptyLayout.setVisibility(View.GONE);
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // AddressAdapter is an inner class that needs its enclosing activity, hence activity.new.
        // Each run sets a fresh layout manager and adapter.
        activity.recyclerView.setAdapter(activity.new AddressAdapter(activity.addresses));
    }
}
