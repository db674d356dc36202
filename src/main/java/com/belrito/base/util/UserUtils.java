/*
 * Writes model objects into the default Realm, each call inside one synchronous transaction;
 * saveCollections just calls cacheResults.
 */
package com.belrito.base.util;

import com.belrito.base.model.CustomerInfo;

import io.realm.Realm;

import java.util.List;

public final class UserUtils {

    /** Stores items; like a store's async transaction, reports back on the main thread (onSaved may touch views). */
    public static void executeInTransaction(List items, Runnable onSaved) {
        cacheResults(items);
        new android.os.Handler(android.os.Looper.getMainLooper()).post(onSaved);
    }

    public static void saveCollections(List collections) {
        cacheResults(collections);
    }

    public static void saveCustomerInfo(CustomerInfo info) {
        Realm.getDefaultInstance().executeTransaction(r -> {
            // Clearing every CustomerInfo in the same transaction leaves only the new one, with no
            // moment where readers see the table empty.
            r.delete(CustomerInfo.class);
            r.insertOrUpdate(info);
        });
    }

    public static void cacheResults(List items) {
        Realm.getDefaultInstance().executeTransaction(r -> {
            for (Object item : items) {
                // Null entries are skipped; insertOrUpdate overwrites an existing row with the
                // same primary key instead of failing on the duplicate.
                if (item != null) r.insertOrUpdate(item);
            }
        });
    }
}
