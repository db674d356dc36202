/*
 * On a successful loyalty init, copies the response timestamp and signature into a fresh
 * CustomerInfo, the signature standing as its token, and passes it to save, which stores it and
 * reports success; failures are handled by the base class.
 */
package com.belrito.base.service;

import com.belrito.base.model.CustomerInfo;

import java.util.List;
import java.util.Map;

import io.swagger.client.model.GrowaveLoyaltyInitDTO;
import io.swagger.client.model.GrowaveLoyaltyInitResponseDTO;

public final class GrowaveInitCallback extends LoyaltyInitCallback<GrowaveLoyaltyInitResponseDTO> {
    public GrowaveInitCallback(GrowaveLoyaltyInitDTO request, String requestId, ResponseListener listener) {
        super(request, requestId, listener);
    }

    @Override
    public void onSuccess(GrowaveLoyaltyInitResponseDTO result, int statusCode, Map<String, List<String>> responseHeaders) {
        CustomerInfo info = new CustomerInfo();
        info.timestamp = result.getTimestamp();
        info.token = result.getSignature();
        save(info);
    }
}
