/*
 * Turns a Storefront mutation result into a listener response, checking transport errors before
 * customer-recover user errors.
 */
package com.belrito.base.service;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import shopify.GraphCallResult;
import shopify.Storefront;

public final class MutationCallback implements Function1<GraphCallResult<Storefront.Mutation>, Unit> {
    public final ResponseListener handler;

    public MutationCallback(Storefront.MutationQuery query, ResponseListener handler) {
        this.handler = handler;
    }

    @Override
    public Unit invoke(GraphCallResult<Storefront.Mutation> result) {
        if (result.error != null) {
            handler.onResponse(false, result.error.getMessage());
        } else if (result.data.customerRecover != null && !result.data.customerRecover.customerUserErrors.isEmpty()) {
            handler.onResponse(false, result.data.customerRecover.customerUserErrors.get(0).getMessage());
        } else {
            handler.onResponse(true);
        }
        // The Kotlin function type needs a Unit value back.
        return Unit.INSTANCE;
    }
}
