/*
 * Runnable that delivers a ServiceConstants object's stored result, together with the given
 * success flag, to that object's listener.
 */
package com.belrito.base.service;

public final class ServiceResultRunnable implements Runnable {
    public final ServiceConstants service;
    public final Boolean success;

    public ServiceResultRunnable(ServiceConstants service, Boolean success) {
        this.service = service;
        this.success = success;
    }

    @Override
    public void run() {
        service.listener.onResponse(success, service.result);
    }
}
