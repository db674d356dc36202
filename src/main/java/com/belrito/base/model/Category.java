package com.belrito.base.model;

import io.realm.RealmObject;

/** A stored shop collection; id is the collection id. */
public class Category extends RealmObject {
    public String id;
    public String categoryID;
    public String handle;
    public String title;
    public String parentId;
    public String imageUrl;

    public String getCategoryID() { return categoryID; }
}
