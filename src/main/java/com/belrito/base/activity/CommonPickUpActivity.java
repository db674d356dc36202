/*
 * Reuses the web checkout screen, makes its pick-up panel visible and wires the pick-up and
 * location buttons.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;

import com.belrito.R;

public class CommonPickUpActivity extends CommonWebCheckoutActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.pickUpLayout).setVisibility(View.VISIBLE);
        // Type 1 of this listener clicks the third button in the shipping-address list of the
        // loaded checkout page.
        findViewById(R.id.pickUpButton).setOnClickListener(new LanguagePickUpOrMenuClickListener(this, 1));
        findViewById(R.id.locationButton).setOnClickListener(new DialogActionClickListener(this, 1));
    }
}
