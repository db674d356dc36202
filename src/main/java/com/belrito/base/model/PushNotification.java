/*
 * Realm-stored push text; AppSettings reads the abandonCart and welcomePush ids.
 */
package com.belrito.base.model;

import io.realm.RealmObject;

public class PushNotification extends RealmObject {
    public String id;
    public String title;
    public String message;
    public String storeSlug;
}
