package com.belrito.base.model;

import io.realm.RealmObject;

/** A shop product kept in the local store, found by its product id or handle. */
public class CachedProduct extends RealmObject {
    public String id;
    public String handle;
    public String title;
    public String vendor;

    public String getProductId() {
        return id;
    }

    public String getVendor() {
        return vendor;
    }
}
