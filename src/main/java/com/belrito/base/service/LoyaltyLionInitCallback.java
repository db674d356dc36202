/*
 * On a successful loyalty init, puts the response token and date, the date as authDate, into a
 * fresh CustomerInfo and passes it to save, which stores it and reports success; failures are
 * handled by the base class.
 */
package com.belrito.base.service;

import com.belrito.base.model.CustomerInfo;

import java.util.List;
import java.util.Map;

import io.swagger.client.model.LoyaltyLionInitRequestDTO;
import io.swagger.client.model.LoyaltyLionInitResponseDTO;

public final class LoyaltyLionInitCallback extends LoyaltyInitCallback<LoyaltyLionInitResponseDTO> {
    public LoyaltyLionInitCallback(LoyaltyLionInitRequestDTO request, String requestId, ResponseListener listener) {
        super(request, requestId, listener);
    }

    @Override
    public void onSuccess(LoyaltyLionInitResponseDTO result, int statusCode, Map<String, List<String>> responseHeaders) {
        CustomerInfo info = new CustomerInfo();
        info.token = result.getToken();
        info.authDate = result.getDate();
        save(info);
    }
}
