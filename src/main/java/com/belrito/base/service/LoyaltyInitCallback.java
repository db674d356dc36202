package com.belrito.base.service;

import android.util.Log;

import com.belrito.base.model.CustomerInfo;
import com.belrito.base.util.UserUtils;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;

import java.util.List;
import java.util.Map;

/** Answer of a loyalty provider's init request: on success the customer's loyalty credentials are stored, then the listener is told. */
public abstract class LoyaltyInitCallback<T> implements ApiCallback<T> {
    public final Object request;
    public final String requestId;
    public final ResponseListener listener;

    protected LoyaltyInitCallback(Object request, String requestId, ResponseListener listener) {
        this.request = request;
        this.requestId = requestId;
        this.listener = listener;
    }

    /** Stores the answer's credentials and tells the listener. */
    protected void save(CustomerInfo info) {
        UserUtils.saveCustomerInfo(info);
        listener.onResponse(true);
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
        Log.w("LoyaltyInit", "request " + requestId + " failed (" + statusCode + "): " + e.getMessage());
        listener.onResponse(false, e.getMessage());
    }
}
