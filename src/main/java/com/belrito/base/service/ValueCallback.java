package com.belrito.base.service;

/** Result of a service call that hands back values. */
public interface ValueCallback {
    void onResult(boolean success, Object[] args);
}
