/*
 * Runnable run after a failed preview authentication. It hides the scan screen's progress bar,
 * logs the failure with the request DTO, exception and token, and resets the preview state.
 */
package com.belrito.base.activity;

import android.view.View;

import io.swagger.client.ApiException;
import io.swagger.client.model.AuthenticateDto;

public final class PreviewAuthFailureRunnable implements Runnable {
    public final ScanActivity.ScanCallback callback;
    public final AuthenticateDto authenticateDto;
    public final ApiException exception;
    public final String accessToken;

    @Override
    public final void run() {
        ScanActivity.ScanCallback callback = this.callback;
        AuthenticateDto authenticateDto = this.authenticateDto;
        ApiException exception = this.exception;
        String accessToken = this.accessToken;
        callback.activity.progressBar.setVisibility(View.GONE);
        com.belrito.base.service.PreviewAnalytics.logError(authenticateDto, exception, "Nimbusly", "/authenticate/preview", accessToken);
        ScanActivity activity = callback.activity;
        // Stores the activity's own accessToken field, not the token passed to this runnable, and
        // clears hasPreview; apply writes the change asynchronously.
        activity.preferences.edit().putString("previewAccessToken", activity.accessToken).putBoolean("hasPreview", false).apply();
        activity.previewLayout.setVisibility(View.GONE);
        activity.previewInfoLayout.setVisibility(View.GONE);
        // Called with null only after both preview layouts are hidden, so the screen ends with no
        // preview shown.
        activity.updatePreview(null);
    }

    public PreviewAuthFailureRunnable(ScanActivity.ScanCallback callback, AuthenticateDto authenticateDto, ApiException exception, String accessToken) {
        this.callback = callback;
        this.authenticateDto = authenticateDto;
        this.exception = exception;
        this.accessToken = accessToken;
    }
}
