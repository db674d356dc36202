/*
 * Orders product filter items by title with a Turkish-locale Collator, after lowercasing both
 * titles in the default locale.
 */
package com.belrito.base.activity;

import com.belrito.base.model.ProductFilterItem;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public final class ProductTitleComparator implements Comparator {
    /**
     * Shared stateless instance; each compare call fetches its own Collator.
     */
    public static final ProductTitleComparator INSTANCE = new ProductTitleComparator();

    @Override
    public final int compare(Object firstItem, Object secondItem) {
        ProductFilterItem first = (ProductFilterItem) firstItem;
        ProductFilterItem second = (ProductFilterItem) secondItem;
        return Collator.getInstance(new Locale("tr", "TR")).compare(first.getTitle().toLowerCase(), second.getTitle().toLowerCase());
    }
}
