/*
 * On a successful loyalty init, stores only the response token in a fresh CustomerInfo through
 * save, which persists it and reports success; failures are handled by the base class.
 */
package com.belrito.base.service;

import com.belrito.base.model.CustomerInfo;

import java.util.List;
import java.util.Map;

import io.swagger.client.model.SmileInitDTO;
import io.swagger.client.model.SmileInitResponseDTO;

public final class SmileInitCallback extends LoyaltyInitCallback<SmileInitResponseDTO> {
    public SmileInitCallback(SmileInitDTO request, String requestId, ResponseListener listener) {
        super(request, requestId, listener);
    }

    @Override
    public void onSuccess(SmileInitResponseDTO result, int statusCode, Map<String, List<String>> responseHeaders) {
        CustomerInfo info = new CustomerInfo();
        info.token = result.getToken();
        save(info);
    }
}
