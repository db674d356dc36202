/*
 * Stores one page of category data (sub-collections, items, more-pages flag and cursor) and passes
 * it unchanged to the fragment's applyPage when run. This lets a result gathered elsewhere be
 * applied later on the thread that runs it.
 */
package category;

import com.belrito.theme7.fragment.Theme7CategoryFragment;

import java.util.List;

public final class CategoryResultRunnable implements Runnable {
    public final Theme7CategoryFragment fragment;
    public final List subCollections;
    public final List items;
    /**
     * Boxed Boolean, passed to applyPage as is, so it may be null.
     */
    public final Boolean hasMore;
    public final String cursor;

    public CategoryResultRunnable(Theme7CategoryFragment fragment, List subCollections, List items, Boolean hasMore, String cursor) {
        this.fragment = fragment;
        this.subCollections = subCollections;
        this.items = items;
        this.hasMore = hasMore;
        this.cursor = cursor;
    }

    @Override
    public void run() {
        fragment.applyPage(subCollections, items, hasMore, cursor);
    }
}
