/*
 * Plain item line: id, name, quantity and price, with boxed numbers that may be null.
 */
package com.belrito.base.model.klaviyo;

public class FirebaseItem {
    public String id;
    public String name;
    public Integer quantity;
    public Double price;
}
