package com.belrito.base.model;

/** A vendor or product type offered as a filter value. */
public class ProductFilterItem {
    public String title;
    public int count;

    public String getTitle() { return title; }
}
