/*
 * Realm-persisted product record with id, handle and vendor; getProductId returns the id field.
 */
package com.belrito.base.model;

import io.realm.RealmObject;

public class CachedProduct extends RealmObject {
    public String id;
    public String handle;
    public String vendor;

    public String getProductId() { return id; }
    public String getVendor() { return vendor; }
}
