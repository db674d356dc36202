/*
 * Realm-stored collection record, found by id or by handle through the AppSettings lookups.
 */
package com.belrito.base.model;

import io.realm.RealmObject;

public class Category extends RealmObject {
    public String id;
    public String categoryID;
    public String handle;
    public String title;
    public String parentId;

    public String getCategoryID() { return categoryID; }
}
