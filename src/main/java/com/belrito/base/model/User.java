package com.belrito.base.model;

import io.realm.RealmObject;

/** The shop customer of this device; a guest has no customer id. */
public class User extends RealmObject {
    public String id;
    public String customerId;
    public String email;
    public boolean signedIn;
    /** The customer's access token for the shop. */
    public String sessionToken;

    public String getEmail() { return email; }
    public String getCustomerId() { return customerId; }
    public boolean isSignedIn() { return signedIn; }
    public String getSessionToken() { return sessionToken; }
}
