/*
 * Callback taking a success flag and any number of result values.
 */
package com.belrito.base.service;

public interface ResponseListener {
    void onResponse(boolean success, Object... args);
}
