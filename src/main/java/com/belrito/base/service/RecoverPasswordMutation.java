/*
 * Defines a customer-recover mutation for one email; MutationCallback then reads that field's user
 * errors to judge the outcome.
 */
package com.belrito.base.service;

import shopify.Storefront;

public final class RecoverPasswordMutation implements Storefront.MutationQueryDefinition {
    public final String email;

    public RecoverPasswordMutation(String email) {
        this.email = email;
    }

    @Override
    public void define(Storefront.MutationQuery query) {
        query.customerRecover(email);
    }
}
