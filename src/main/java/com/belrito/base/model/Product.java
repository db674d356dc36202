/*
 * Realm-stored product summary with a favorite flag that AppSettings.setFavorite writes inside a
 * transaction. The item objects that ListRequestService.fetch builds use the same key names for
 * id, title, image, type and both URLs.
 */
package com.belrito.base.model;

import io.realm.RealmObject;

public class Product extends RealmObject {
    public String id;
    public String key;
    public String title;
    public String imageUrl;
    public String productType;
    public String deepLinkUrl;
    public String webUrl;
    public boolean favorite;

    public String getId() { return id; }
    public String getKey() { return key; }
    public String getTitle() { return title; }
    public String getImageUrl() { return imageUrl; }
    public String getProductType() { return productType; }
    public String getDeepLinkUrl() { return deepLinkUrl; }
    public String getWebUrl() { return webUrl; }
    public boolean isFavorite() { return favorite; }
}
