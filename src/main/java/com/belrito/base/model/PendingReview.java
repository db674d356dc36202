/*
 * Realm record tying a pending review id to its order id.
 */
package com.belrito.base.model;

import io.realm.RealmObject;

public class PendingReview extends RealmObject {
    public String id;
    public String orderId;
}
