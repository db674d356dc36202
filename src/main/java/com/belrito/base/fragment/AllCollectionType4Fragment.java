/*
 * Pages through the child collections of `parentId` in a two-column grid. `loadPage` shows the
 * full placeholder for the first page or the progress footer for later ones, then
 * `loadCollections` fetches on a background thread. That method appends into `dataList` and hands
 * off to `ShippingAddressTask` with an `AllCollectionsCallback`. Scrolling to the bottom requests
 * the next page only while no load is showing and the last page came back full.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.adapter.AllCollectionsType4Adapter;
import com.belrito.base.model.Product;
import com.belrito.base.util.LoadCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.AllCollectionsCallback;
import app.ui.ShippingAddressTask;
import placeholder.PlaceholderView;
import shopify.GraphClient;
import shopify.Storefront;

public class AllCollectionType4Fragment extends BaseFragment {
    public static final int SPAN_COUNT = 2;

    public View progressLayout;
    public PlaceholderView placeholder;
    /**
     * Zero-based here, but sent to the GraphClient as `page + 1`.
     */
    public int page;
    /**
     * Accumulates every loaded page. `loadCollections` appends to it, and the callback receives
     * the same list.
     */
    public final List<Storefront.Collection> dataList = new ArrayList<>();
    public String parentId;
    public AllCollectionsType4Adapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_collection_type4, container, false);
        parentId = getArguments() != null ? getArguments().getString("parentId") : null;
        progressLayout = view.findViewById(R.id.progressLayout);
        placeholder = view.findViewById(R.id.placeholder);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        adapter = new AllCollectionsType4Adapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                // The next page loads only if the list is exactly full. With `PAGE_SIZE` 20 and
                // `page` 0, 20 items trigger page 1, while 15 items mean the end was reached. The
                // visibility test prevents duplicate requests during a load.
                if (!list.canScrollVertically(1) && progressLayout.getVisibility() != View.VISIBLE
                        && dataList.size() == (page + 1) * GraphClient.PAGE_SIZE) {
                    page++;
                    loadPage();
                }
            }
        });
        loadPage();
        return view;
    }

    public void loadPage() {
        (page == 0 ? placeholder : progressLayout).setVisibility(View.VISIBLE);
        loadCollections(parentId, page + 1, dataList, new AllCollectionsCallback(this, dataList, adapter));
    }

    /**
     * Runs the fetch on a new thread, where `page` is one-based. Loaded collections are appended
     * to `into` before the success task runs. On a `RuntimeException`, the failure task receives
     * whatever `into` already holds and an empty map.
     */
    public static void loadCollections(String parentId, int page, List into, LoadCallback callback) {
        new Thread(() -> {
            try {
                List<Storefront.Collection> loaded = BelritoApplication.instance.getGraphClient().collections(parentId, page);
                into.addAll(loaded);
                HashMap related = new HashMap();
                for (Storefront.Collection collection : loaded) {
                    Product entry = new Product();
                    // Each entry's `id` and `key` both hold the collection id string, which also
                    // keys the map.
                    entry.id = entry.key = collection.id.toString();
                    related.put(entry.id, entry);
                }
                // The task runs synchronously on this background thread; `true` marks a successful
                // load.
                new ShippingAddressTask(true, loaded, related, callback).run();
            } catch (RuntimeException e) {
                new ShippingAddressTask(false, into, new HashMap(), callback).run();
            }
        }).start();
    }
}
