package com.belrito.base.activity;

import com.belrito.base.model.ProductFilterItem;

import java.util.Comparator;

/**
 * Orders filter items by title, case-insensitively.
 */
public final class ProductTitleComparator implements Comparator {
    public static final ProductTitleComparator INSTANCE = new ProductTitleComparator();

    @Override
    public final int compare(Object firstItem, Object secondItem) {
        ProductFilterItem first = (ProductFilterItem) firstItem;
        ProductFilterItem second = (ProductFilterItem) secondItem;
        // Both titles must be non-null. toLowerCase uses the device's default locale.
        return androidx.appcompat.view.menu.a_2.c("tr", "TR").compare(first.getTitle().toLowerCase(), second.getTitle().toLowerCase());
    }
}
