package com.belrito.base.model;

import io.realm.RealmObject;

/** The shop's app settings as loaded from its configuration. */
public class ShopConfig extends RealmObject {
    public String id;
    /** The shop's web domain, e.g. "shop.example.com". */
    public String domain;
    /** The shop's platform domain, e.g. "example.myshopify.com". */
    public String shopDomain;
    public String webUrl;
    public String currencyCode;
    /** Accent colour as "#RRGGBB"; empty for the app's own. */
    public String accentColor;
    /** Name of the screen the app opens on, e.g. "home". */
    public String homeScreen;
    public boolean webUrlShareEnabled;
    public boolean linkHandlingEnabled;

    public String getDomain() { return domain; }
    public String getShopDomain() { return shopDomain; }
    public String getWebUrl() { return webUrl; }
    public boolean isWebUrlShareEnabled() { return webUrlShareEnabled; }
    public Boolean isLinkHandlingEnabled() { return linkHandlingEnabled; }
}
