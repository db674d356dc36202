/*
 * Copies a loaded filter state onto CommonFiltersActivity and reports the outcome through a
 * LoadCallback. A non-null items list stores the items, types, selected index and value, and flag,
 * then reports true. A null list leaves the activity unchanged and reports false.
 */
package com.belrito.base.activity;

import java.util.List;

import lists.ListHelper;

public final class FilterApplyRunnable implements Runnable {
    public final CommonFiltersActivity activity;

    public final List items;

    public final List itemTypes;

    public final int selectedIndex;

    public final String selectedValue;

    public final Boolean flag;

    public final com.belrito.base.util.LoadCallback callback;

    @Override
    public final void run() {
        // Any exception thrown while applying or inside the callback ends here, and no result is
        // reported if it is thrown before onResult.
        try {
            if (items != null) {
                activity.filterItems = items;
                activity.filterTypes = itemTypes;
                activity.selectedIndex = selectedIndex;
                // initialFilterTypes is set from ListHelper.copy of the types, not assigned
                // itemTypes directly.
                activity.initialFilterTypes = ListHelper.copy(itemTypes);
                activity.selectedValue = selectedValue;
                activity.filterFlag = flag;
                callback.onResult(true);
            } else {
                callback.onResult(false);
            }
        } catch (Exception e) {}
    }

    public FilterApplyRunnable(
            CommonFiltersActivity activity, 
            List items, 
            List itemTypes, 
            int selectedIndex, 
            String selectedValue, 
            Boolean flag, 
            com.belrito.base.util.LoadCallback callback
    ) {
        this.activity = activity;
        this.items = items;
        this.itemTypes = itemTypes;
        this.selectedIndex = selectedIndex;
        this.selectedValue = selectedValue;
        this.flag = flag;
        this.callback = callback;
    }
}
