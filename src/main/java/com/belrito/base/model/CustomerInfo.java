package com.belrito.base.model;

import io.realm.RealmObject;

/** The signed-in customer's loyalty credentials from the loyalty init request. */
public class CustomerInfo extends RealmObject {
    public String loyaltyId;
    public String token;
    public String authDate;
    public Long timestamp;

    public String getToken() { return token; }
    public String getAuthDate() { return authDate; }
    public Long getTimestamp() { return timestamp; }
}
