package com.belrito.base.activity;

import com.belrito.base.model.ProductFilterItem;

import java.util.Comparator;

/**
 * Orders filter items by title, case-insensitively, in the same way as ProductTitleComparator.
 */
public final class ProductNameComparator implements Comparator {
    public static final ProductNameComparator INSTANCE = new ProductNameComparator();

    @Override
    public final int compare(Object p1, Object p2) {
        ProductFilterItem first = (ProductFilterItem) p1;
        ProductFilterItem second = (ProductFilterItem) p2;
        // Titles must not be null. Lowercasing follows the default locale.
        return androidx.appcompat.view.menu.a_2.c("tr", "TR").compare(first.getTitle().toLowerCase(), second.getTitle().toLowerCase());
    }
}
