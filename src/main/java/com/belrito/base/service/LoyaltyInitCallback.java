/*
 * Base for loyalty-init API callbacks: subclasses build a CustomerInfo in onSuccess and call save,
 * which stores it through UserUtils and then reports success; any API failure reports false with
 * the exception message.
 */
package com.belrito.base.service;

import com.belrito.base.model.CustomerInfo;
import com.belrito.base.util.UserUtils;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;

import java.util.List;
import java.util.Map;

public abstract class LoyaltyInitCallback<T> implements ApiCallback<T> {
    public final ResponseListener listener;

    protected LoyaltyInitCallback(Object request, String requestId, ResponseListener listener) {
        this.listener = listener;
    }

    protected void save(CustomerInfo info) {
        UserUtils.saveCustomerInfo(info);
        listener.onResponse(true);
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
        listener.onResponse(false, e.getMessage());
    }
}
