/*
 * Realm-stored customer; AppSettings.getCustomer hands back an empty User when none is stored,
 * which reads as signed out with null ids and token.
 */
package com.belrito.base.model;

import io.realm.RealmObject;

public class User extends RealmObject {
    public String id;
    public String customerId;
    public String email;
    public boolean signedIn;
    public String sessionToken;

    public String getEmail() { return email; }
    public String getCustomerId() { return customerId; }
    public boolean isSignedIn() { return signedIn; }
    public String getSessionToken() { return sessionToken; }
}
