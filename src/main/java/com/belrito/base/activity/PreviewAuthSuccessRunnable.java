package com.belrito.base.activity;

import android.content.SharedPreferences;

import com.belrito.BelritoApplication;

import glide.Glide;
import io.swagger.client.model.PreviewAuthResponseDto;

public final class PreviewAuthSuccessRunnable implements Runnable {
    public final ScanActivity.ScanCallback callback;
    public final PreviewAuthResponseDto response;

    @Override
    public final void run() {
        ScanActivity.ScanCallback callback = this.callback;
        PreviewAuthResponseDto response = this.response;
        callback.activity.progressBar.setVisibility(8);
        // Set before the try, so the config holds even if a later step throws.
        BelritoApplication.instance.previewConfig = response.f();
        try {
            if (callback.activity.getActivityContext() != null) {
                // Preloading is skipped when there is no activity context.
                Glide.with(callback.activity.getActivityContext()).load(response.b()).preload(Integer.MIN_VALUE, Integer.MIN_VALUE);
            }
            String accessToken = response.a();
            SharedPreferences prefs = BelritoApplication.instance.sharedPreferences;
            boolean flag = ScanActivity.active;
            // A token that differs, ignoring case, from the stored one clears the chosen store.
            // commit() writes this synchronously before the preview is saved.
            if (!accessToken.equalsIgnoreCase(prefs.getString("previewAccessToken", ""))) {
                BelritoApplication.instance.sharedPreferences.edit().remove("multiStoreSelectedStore").commit();
            }
            callback.activity.previewId = response.d();
            // Saving comes before applying. Any exception in these steps ends the rest without
            // notice.
            ScanActivity.savePreview(callback.activity, response.a(), response.e(), response.c(), response.b(), response.d());
            ScanActivity.applyPreview(callback.activity, response.e(), response.c());
        } catch (Exception e) {
        }
    }
    public PreviewAuthSuccessRunnable(ScanActivity.ScanCallback callback, PreviewAuthResponseDto response) {
        this.callback = callback;
        this.response = response;
    }
}
