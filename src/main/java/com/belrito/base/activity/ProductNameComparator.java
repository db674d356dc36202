/*
 * Orders product filter items by title with a Turkish-locale Collator, after lowercasing both
 * titles in the default locale.
 */
package com.belrito.base.activity;

import com.belrito.base.model.ProductFilterItem;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public final class ProductNameComparator implements Comparator {
    /**
     * Shared stateless instance; each compare call fetches its own Collator.
     */
    public static final ProductNameComparator INSTANCE = new ProductNameComparator();

    @Override
    public final int compare(Object p1, Object p2) {
        ProductFilterItem first = (ProductFilterItem) p1;
        ProductFilterItem second = (ProductFilterItem) p2;
        return Collator.getInstance(new Locale("tr", "TR")).compare(first.getTitle().toLowerCase(), second.getTitle().toLowerCase());
    }
}
