/*
 * Acts like the system back key on the photo screen: a click calls onBackPressed on the
 * CommonShowPhotoActivity given at construction, so the screen closes however that activity
 * handles back.
 */
package com.belrito.base.activity;

import android.view.View;

public final class ShowPhotoBackClickListener implements View.OnClickListener {
    public final CommonShowPhotoActivity activity;

    public ShowPhotoBackClickListener(CommonShowPhotoActivity commonShowPhotoActivity) {
        this.activity = commonShowPhotoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CommonShowPhotoActivity commonShowPhotoActivity = this.activity;
        int requestCode = CommonShowPhotoActivity.requestCode;
        commonShowPhotoActivity.onBackPressed();
    }
}
