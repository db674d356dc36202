/*
 * Orders collection filter items by title with a Turkish-locale Collator, after lowercasing both
 * titles in the default locale.
 */
package com.belrito.base.activity;

import com.belrito.base.model.CollectionFilterItem;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public final class CollectionTitleComparator implements Comparator {
    /**
     * Shared stateless instance; each compare call fetches its own Collator.
     */
    public static final CollectionTitleComparator INSTANCE = new CollectionTitleComparator();

    @Override
    public final int compare(Object leftItem, Object rightItem) {
        CollectionFilterItem left = (CollectionFilterItem) leftItem;
        CollectionFilterItem right = (CollectionFilterItem) rightItem;
        return Collator.getInstance(new Locale("tr", "TR")).compare(left.getTitle().toLowerCase(), right.getTitle().toLowerCase());
    }
}
