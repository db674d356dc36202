/*
 * Realm-stored shop settings; AppSettings.getShopConfig returns a blank instance when none is
 * stored, so its strings may be null and its flags false.
 */
package com.belrito.base.model;

import io.realm.RealmObject;

public class ShopConfig extends RealmObject {
    public String id;
    public String domain;
    public String shopDomain;
    public String webUrl;
    public String currencyCode;
    public String accentColor;
    public String homeScreen;
    public boolean webUrlShareEnabled;
    public boolean linkHandlingEnabled;

    public String getDomain() { return domain; }
    public String getShopDomain() { return shopDomain; }
    public String getWebUrl() { return webUrl; }
    public boolean isWebUrlShareEnabled() { return webUrlShareEnabled; }
    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean isLinkHandlingEnabled() { return linkHandlingEnabled; }
}
