package com.belrito.base.util;

import com.belrito.base.model.CustomerInfo;

import io.realm.Realm;

import java.util.List;

/** Writes to the app's local store. */
public final class UserUtils {

    /** Stores every item in one transaction, then runs onSaved. */
    public static void executeInTransaction(List items, Runnable onSaved) {
        cacheResults(items);
        onSaved.run();
    }

    public static void saveCollections(List collections) {
        cacheResults(collections);
    }

    /** The signed-in customer's loyalty info replaces any earlier one. */
    public static void saveCustomerInfo(CustomerInfo info) {
        Realm.getDefaultInstance().executeTransaction(r -> {
            r.delete(CustomerInfo.class);
            r.insertOrUpdate(info);
        });
    }

    /** Keeps loaded items in the store, replacing the stored ones with the same id. */
    public static void cacheResults(List items) {
        Realm.getDefaultInstance().executeTransaction(r -> {
            for (Object item : items) {
                if (item != null) r.insertOrUpdate(item);
            }
        });
    }
}
