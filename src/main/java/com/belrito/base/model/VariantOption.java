package com.belrito.base.model;

import io.realm.RealmObject;

/** One chosen option of a variant, e.g. "Blue". */
public class VariantOption extends RealmObject {
    public String name;
    public String value;

    public String title() {
        return value;
    }
}
