/*
 * Paged product list in a two-column grid. `loadItems(true)` starts over, and `loadItems(false)`
 * continues from `pageCursor` while `hasMore` is true. When integration search is enabled and
 * there is no query, it loads collections through `AllCollectionType4Fragment.loadCollections`
 * instead. Otherwise a background thread runs a GraphClient search or product query and passes the
 * result to the `ResultHolder` from `resultHolder`, which subclasses can override along with
 * `extraList`. A `ReloadEvent` triggers a full reload while the fragment is started.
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
import com.belrito.base.model.Category;
import com.belrito.base.model.Integration;
import com.belrito.base.model.Product;
import com.belrito.base.util.AppSettings;
import com.belrito.base.util.ResultHolder;
import com.belrito.theme7.adapter.Theme7ItemListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.ui.BaseListCallback;
import app.ui.BaseListItemsCallback;
import events.ReloadEvent;
import progress.ProgressHandler;
import shopify.Storefront;

public class BaseListFragment extends BaseFragment {
    public static final String TAG = "BaseListFragment";

    public String collectionId;
    public String query;
    public String sortType;
    public int page = 1;
    /**
     * Number of products requested per query.
     */
    public int limit = 20;
    /**
     * Boxed flag, compared with `Boolean.TRUE.equals`, so null counts as no more pages.
     */
    public Boolean hasMore = false;
    /**
     * End cursor of the last loaded page, used as the start cursor for the next append.
     */
    public String pageCursor;
    public JSONObject responseJson;
    public RecyclerView.Adapter adapter;
    public RecyclerView recyclerView;
    public View progressView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_list, container, false);
        // An empty `Bundle` stands in for missing arguments, so every argument field becomes null.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        collectionId = args.getString("categoryId");
        query = args.getString("query");
        sortType = args.getString("sortType");
        progressView = view.findViewById(R.id.progressView);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new Theme7ItemListAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                // Fires on every scroll event at the bottom; the guards in `loadItems` drop the
                // repeats.
                if (!list.canScrollVertically(1)) loadItems(false);
            }
        });
        loadItems(true);
        return view;
    }

    public void loadItems(boolean replace) {
        // The visible progress view acts as an in-flight lock, allowing one request at a time.
        if (progressView.getVisibility() == View.VISIBLE) return;
        // Appending needs `hasMore` to be true, while a replace ignores it.
        if (!replace && !Boolean.TRUE.equals(hasMore)) return;
        progressView.setVisibility(View.VISIBLE);
        if (Integration.isSearchEnabled() && query == null) {
            page = replace ? 1 : page + 1;
            Category known = AppSettings.getCollection(collectionId);
            // A fresh list is passed, so the collections are not accumulated in this fragment. An
            // unknown collection gives a null parent.
            AllCollectionType4Fragment.loadCollections(known != null ? known.parentId : null, 1, new ArrayList(), new BaseListCallback(this, progressView, replace));
            return;
        }
        // A null cursor restarts from the first page; otherwise loading continues after the last
        // `endCursor`.
        String cursor = replace ? null : pageCursor;
        // The holder is created on the calling thread before the worker thread starts, and the
        // worker uses it.
        ResultHolder holder = resultHolder(replace);
        new Thread(() -> {
            try {
                // A non-null query selects search; otherwise the products of `collectionId` are
                // queried.
                Storefront.ProductsQuery result = query != null
                        ? BelritoApplication.instance.getGraphClient().search(query, cursor, limit)
                        : BelritoApplication.instance.getGraphClient().products(collectionId, cursor, limit);
                // Passes the new end cursor, whether a next page exists, and the subclass hook's
                // extra list.
                holder.onResult(toProducts(result.getData().getProducts()), result.getData().endCursor, null,
                        result.getData().hasNextPage, extraList(replace), 0);
            } catch (RuntimeException e) {
                // Any `RuntimeException` is reported as an all-null result; checked exceptions
                // cannot occur here.
                holder.onResult(null, null, null, null, null, 0);
            }
        }).start();
    }

    protected ResultHolder resultHolder(boolean replace) {
        return new BaseListItemsCallback(this, new ProgressHandler(progressView), progressView, replace);
    }

    protected List extraList(boolean replace) {
        return null;
    }

    /**
     * Copies only the id and title of each product.
     */
    private static List<Product> toProducts(List<Storefront.Product> products) {
        List<Product> rows = new ArrayList<>();
        for (Storefront.Product p : products) {
            Product row = new Product();
            row.id = p.id.toString();
            row.title = p.title;
            rows.add(row);
        }
        return rows;
    }

    /**
     * Delivered on the main thread, where the view checks in `loadItems` are valid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReloadEvent event) {
        loadItems(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard prevents a second `register` call for the same subscriber, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering here limits reloads to the time the fragment is started.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
