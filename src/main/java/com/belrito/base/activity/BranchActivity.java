/*
 * Starts a Branch session in onStart with the launching intent's data. On a new intent it stores
 * that intent with setIntent before re-initialising, so the session reads the new link. A
 * CallbackAdapter receives each result.
 */
package com.belrito.base.activity;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import io.branch.referral.Branch;

public class BranchActivity extends AppCompatActivity {
    @Override
    protected void onStart() {
        super.onStart();
        Branch.sessionBuilder(this).withCallback(new CallbackAdapter(this)).withData(getIntent().getData()).init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Branch.sessionBuilder(this).withCallback(new CallbackAdapter(this)).reInit();
    }
}
