/*
 * Plain filter choice: a display title and its count.
 */
package com.belrito.base.model;

public class ProductFilterItem {
    public String title;
    public int count;

    public String getTitle() { return title; }
}
