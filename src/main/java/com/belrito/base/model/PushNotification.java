package com.belrito.base.model;

import io.realm.RealmObject;

/** A local notification the shop configured; id is "abandonCart" or "welcomePush". */
public class PushNotification extends RealmObject {
    public String id;
    public String title;
    public String message;
    public String storeSlug;
}
