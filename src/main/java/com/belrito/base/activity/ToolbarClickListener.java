/*
 * Toolbar click listener dispatching on type: 0 sends a back press to the order note screen, and
 * any other type starts a barcode scan from the search filter screen.
 */
package com.belrito.base.activity;

import android.view.View;

import java.util.Objects;

import com.google.zxing.integration.android.IntentIntegrator;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ToolbarClickListener(BelritoBaseActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                CommonOrderNoteActivity target = (CommonOrderNoteActivity) this.target;
                int code = CommonOrderNoteActivity.code;
                target.onBackPressed();
                return;
            default:
                IntegrationSearchFilterActivity target1 = (IntegrationSearchFilterActivity) this.target;
                int code1 = IntegrationSearchFilterActivity.code;
                Objects.requireNonNull(target1);
                IntentIntegrator builder = new IntentIntegrator(target1);
                // The scan uses CaptureActivityPortrait and leaves orientation unlocked, so the
                // capture screen can rotate. initiateScan comes last so that it starts with these
                // settings already applied.
                builder.captureActivity = CaptureActivityPortrait.class;
                builder.setOrientationLocked(false);
                builder.initiateScan();
                return;
        }
    }
}
