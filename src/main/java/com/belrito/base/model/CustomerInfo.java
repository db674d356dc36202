package com.belrito.base.model;

import io.realm.RealmObject;

public class CustomerInfo extends RealmObject {
    public String loyaltyId;
    public String token;
    public String authDate;
    public Long timestamp;

    /** Yotpo's init answers with the loyalty id alone: it is that customer's token. */
    public String getToken() { return token != null ? token : loyaltyId; }
    public String getAuthDate() { return authDate; }
    public Long getTimestamp() { return timestamp; }
}
