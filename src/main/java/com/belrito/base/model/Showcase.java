package com.belrito.base.model;

import io.realm.RealmObject;

/** A stored showcase (a home page section). */
public class Showcase extends RealmObject {
    public String id;
    public String title;
    public boolean scrollable;
    /** The group showcase this one is a tab of, or null. */
    public String groupId;
    /** The page the showcase shows. */
    public String url;

    public boolean isScrollable() { return scrollable; }
}
