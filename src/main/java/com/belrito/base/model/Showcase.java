/*
 * Realm-stored showcase section; AppSettings.getShowcase returns a blank one when the id is
 * unknown.
 */
package com.belrito.base.model;

import io.realm.RealmObject;

public class Showcase extends RealmObject {
    public String id;
    public String title;
    public boolean scrollable;
    public String groupId;
    public String url;

    public boolean isScrollable() { return scrollable; }
}
