/*
 * Plain id and title pair for one collection filter choice.
 */
package com.belrito.base.model;

public class CollectionFilterItem {
    public String id;
    public String title;

    public String getTitle() { return title; }
}
