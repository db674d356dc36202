package com.belrito.base.model;

/** A collection offered as a filter value. */
public class CollectionFilterItem {
    public String id;
    public String title;

    public String getTitle() { return title; }
}
