package com.belrito.base.service;

/** Result of an asynchronous request: success flag and the request's payload. */
public interface ResponseListener {
    void onResponse(boolean success, Object... args);
}
