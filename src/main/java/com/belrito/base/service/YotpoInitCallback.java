/*
 * Unlike the other loyalty-init callbacks, success does not call save: the response and listener
 * go to a ResultHandlerTask that runs at once on the calling thread, and failures are handled by
 * the base class.
 */
package com.belrito.base.service;

import app.ui.ResultHandlerTask;

import io.swagger.client.model.YotpoLoyaltyInitDTO;
import io.swagger.client.model.YotpoLoyaltyInitResponseDTO;

import java.util.List;
import java.util.Map;

public final class YotpoInitCallback extends LoyaltyInitCallback<YotpoLoyaltyInitResponseDTO> {
    public YotpoInitCallback(YotpoLoyaltyInitDTO request, String requestId, ResponseListener listener) {
        super(request, requestId, listener);
    }

    @Override
    public void onSuccess(YotpoLoyaltyInitResponseDTO result, int statusCode, Map<String, List<String>> responseHeaders) {
        new ResultHandlerTask(result, listener, 2).run();
    }
}
