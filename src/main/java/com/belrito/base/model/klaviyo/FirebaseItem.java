package com.belrito.base.model.klaviyo;

/** One purchased line as sent to analytics. */
public class FirebaseItem {
    public String id;
    public String name;
    public Integer quantity;
    public Double price;
}
