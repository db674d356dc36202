/*
 * Shows CommonShippingFragment, hands it this intent's extras, and handles two ways out. An
 * OpenPageEvent for page "shipping", delivered on the main thread, replaces this screen with the
 * basket in checkout mode; events for any other page are ignored. Back reports RESULT_OK or
 * RESULT_CANCELED based on the app-wide selectedAddress, but only when a caller is waiting for a
 * result.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.fragment.CommonShippingFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.OpenPageEvent;

/**
 * Hosts the shipping-address form (the extras go to the fragment). Opened for a result it answers
 * RESULT_OK once an address is chosen; the "shipping" page continues to the basket's checkout.
 */
public class CommonCheckoutActivity extends BelritoBaseActivity {
    public String referrer;
    public boolean openedForResult;
    public Boolean fromMyAccount;
    public View progressLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_checkout);
        progressLayout = findViewById(R.id.progressLayout);
        fromMyAccount = getIntent().getBooleanExtra("fromAccount", false);
        // getCallingActivity is non-null only when this screen was started with
        // startActivityForResult, so a plain start never sets a result.
        openedForResult = getCallingActivity() != null;
        // Skipped after recreation, because the FragmentManager has already restored the fragment
        // together with its state.
        if (savedInstanceState == null) {
            CommonShippingFragment fragment = new CommonShippingFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenPage(OpenPageEvent event) {
        if (!"shipping".equals(event.page)) return;
        // CLEAR_TOP with SINGLE_TOP brings an existing basket in the task forward, removes the
        // screens above it, and delivers this intent to it instead of creating a new instance.
        startActivity(new Intent(this, CommonBasketActivity.class).putExtra("startCheckout", true)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    @Override
    public void onBackPressed() {
        // This must run before super.onBackPressed, which finishes the activity and sends whatever
        // result has been set.
        if (openedForResult) setResult(BelritoApplication.instance.selectedAddress != null ? RESULT_OK : RESULT_CANCELED);
        super.onBackPressed();
    }
}
