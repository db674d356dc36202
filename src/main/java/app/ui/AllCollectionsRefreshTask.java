/*
 * Runs on the main thread after a collections load. It hides the progress layout and, on the first
 * page, the list placeholder. On success it also stores the mapped collections and asks the
 * adapter to refresh from the fragment's data list, parent id and page. The fragment fields are
 * read when the task runs, not when it is created.
 */
package app.ui;

import android.view.View;

import com.belrito.base.adapter.AllCollectionsType4Adapter;
import com.belrito.base.fragment.AllCollectionType4Fragment;
import com.belrito.base.util.UserUtils;

import java.util.List;

import mapper.CollectionMapper;
import placeholder.ListPlaceholderView;
import placeholder.PlaceholderView;

public final class AllCollectionsRefreshTask implements Runnable {
    public final AllCollectionType4Fragment fragment;
    public final boolean refresh;
    public final List items;
    public final AllCollectionsType4Adapter adapter;

    public AllCollectionsRefreshTask(AllCollectionType4Fragment allCollectionType4Fragment, boolean z, List list, AllCollectionsType4Adapter allCollectionsType4Adapter) {
        this.fragment = allCollectionType4Fragment;
        this.refresh = z;
        this.items = list;
        this.adapter = allCollectionsType4Adapter;
    }

    @Override
    public final void run() {
        AllCollectionType4Fragment allCollectionType4Fragment = this.fragment;
        boolean z = this.refresh;
        List list = this.items;
        AllCollectionsType4Adapter allCollectionsType4Adapter = this.adapter;
        // The null check lets the task run even when the fragment has no progress layout.
        if (allCollectionType4Fragment.progressLayout != null) {
            allCollectionType4Fragment.progressLayout.setVisibility(View.GONE);
        }
        // the placeholder is only shown while the first page loads
        if (allCollectionType4Fragment.page == 0) {
            PlaceholderView placeholderView = allCollectionType4Fragment.placeholder;
            if (placeholderView != null) {
                ((ListPlaceholderView) placeholderView).hide();
            }
        }
        // On failure the stored collections and the adapter stay untouched; only the loading
        // indicators are hidden.
        if (z) {
            UserUtils.saveCollections(CollectionMapper.map(list));
            allCollectionsType4Adapter.update(allCollectionType4Fragment.dataList, allCollectionType4Fragment.parentId, allCollectionType4Fragment.page);
        }
    }
}
