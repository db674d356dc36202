/*
 * Name and value pair of a variant; title() returns the value.
 */
package com.belrito.base.model;

import io.realm.RealmObject;

public class VariantOption extends RealmObject {
    public String name;
    public String value;

    public String title() { return value; }
}
