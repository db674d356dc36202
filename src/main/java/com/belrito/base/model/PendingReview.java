package com.belrito.base.model;

import io.realm.RealmObject;

/** An order whose products the customer has not reviewed yet. */
public class PendingReview extends RealmObject {
    public String id;
    public String orderId;
}
