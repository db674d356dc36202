/*
 * Records a preview API failure as a PREVIEW/ERROR analytics event labelled with the service
 * followed by the path, carrying the error code, the message and both tokens as JSON.
 */
package com.belrito.base.service;

import com.belrito.base.model.AnalyticsEvent;
import com.belrito.base.util.EventTracker;

import io.swagger.client.ApiException;
import io.swagger.client.model.AuthenticateDto;

import org.json.JSONException;
import org.json.JSONObject;

public final class PreviewAnalytics {

    public static void logError(AuthenticateDto request, ApiException error, String service, String path, String token) {
        AnalyticsEvent event = new AnalyticsEvent();
        event.category = "PREVIEW";
        event.action = "ERROR";
        event.label = service + path;
        event.platform = "ANDROID";
        try {
            event.data = new JSONObject().put("code", error.getCode()).put("message", error.getMessage())
                    .put("token", token).put("requestToken", request == null ? null : request.token);
        } catch (JSONException e) {
            // If the JSON cannot be built, the event keeps just the message text.
            event.data = error.getMessage();
        }
        EventTracker.getInstance().track(event);
    }
}
