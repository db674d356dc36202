/*
 * Runnable run on successful preview authentication. It hides the progress bar, stores the
 * returned config on the application, preloads the preview image, and then saves the shop's
 * preview details and applies them to the scan screen.
 */
package com.belrito.base.activity;

import android.content.SharedPreferences;
import android.view.View;

import com.belrito.BelritoApplication;

import com.bumptech.glide.Glide;
import io.swagger.client.model.PreviewAuthResponseDto;

public final class PreviewAuthSuccessRunnable implements Runnable {
    public final ScanActivity.ScanCallback callback;
    public final PreviewAuthResponseDto response;

    @Override
    public final void run() {
        ScanActivity.ScanCallback callback = this.callback;
        PreviewAuthResponseDto response = this.response;
        callback.activity.progressBar.setVisibility(View.GONE);
        BelritoApplication.instance.previewConfig = response.getConfig();
        // An exception in any of these steps, such as a null access token, silently stops the
        // remaining steps. The config has already been stored by then.
        try {
            // Preload runs only with a live activity context; Integer.MIN_VALUE for both sizes is
            // Glide's original-size marker.
            if (callback.activity.getActivityContext() != null) {
                Glide.with(callback.activity.getActivityContext()).load(response.getImageUrl()).preload(Integer.MIN_VALUE, Integer.MIN_VALUE);
            }
            String accessToken = response.getAccessToken();
            SharedPreferences prefs = BelritoApplication.instance.sharedPreferences;
            // A token that differs from the stored one (compared ignoring case, with a missing
            // entry read as empty) drops the saved multi-store selection. This uses commit, so the
            // removal is written before the new preview is saved.
            if (!accessToken.equalsIgnoreCase(prefs.getString("previewAccessToken", ""))) {
                BelritoApplication.instance.sharedPreferences.edit().remove("multiStoreSelectedStore").commit();
            }
            callback.activity.previewId = response.getPreviewId();
            ScanActivity.savePreview(callback.activity, response.getAccessToken(), response.getShopName(), response.getShopDomain(), response.getImageUrl(), response.getPreviewId());
            ScanActivity.applyPreview(callback.activity, response.getShopName(), response.getShopDomain());
        } catch (Exception e) {
        }
    }
    public PreviewAuthSuccessRunnable(ScanActivity.ScanCallback callback, PreviewAuthResponseDto response) {
        this.callback = callback;
        this.response = response;
    }
}
