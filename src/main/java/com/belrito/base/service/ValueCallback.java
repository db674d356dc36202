/*
 * Callback receiving a success flag and an array of result values.
 */
package com.belrito.base.service;

public interface ValueCallback {
    void onResult(boolean success, Object[] args);
}
