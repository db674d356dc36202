/*
 * Searches products by a text query plus selected filters and lists the matching titles. A search
 * runs on an editor action, on a SearchFilterEvent, and after the filters screen or a barcode scan
 * returns. Each search builds a products request, and showResults refills results and titles in
 * the same order, so a tapped row's position finds its product.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.belrito.R;
import com.belrito.base.model.Product;
import com.belrito.base.service.ListRequestService;
import com.belrito.base.util.CommonFunctions;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import events.SearchFilterEvent;
import com.google.zxing.integration.android.IntentIntegrator;

public class IntegrationSearchFilterActivity extends BelritoBaseActivity {
    public static int code = 408;
    /**
     * Request code used when opening the filters screen.
     */
    public static final int FILTERS = 409;
    public EditText searchEditText;
    /**
     * Each entry is sent as its own "filter" query parameter. The list is replaced by an event's
     * filters or by the filters screen's result.
     */
    public List selectedFilters = new ArrayList<String>();
    public final List<Product> results = new ArrayList<>();
    /**
     * Kept index-aligned with results. The adapter shows these titles, and a click uses the same
     * position in results.
     */
    public final List<String> titles = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integration_search_filter);
        searchEditText = findViewById(R.id.searchEditText);
        searchEditText.setOnClickListener(new FilterClickListener(this, 1));
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            search();
            return true;
        });
        findViewById(R.id.scanButton).setOnClickListener(new ToolbarClickListener(this, 1));
        findViewById(R.id.filterButton).setOnClickListener(v ->
                startActivityForResult(new Intent(this, CommonFiltersActivity.class), FILTERS));
        ListView list = findViewById(R.id.resultList);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, CommonFunctions.getActivityClass("productDetail", true))
                        .putExtra("productId", results.get(position).getId())));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchFilterEvent(SearchFilterEvent event) {
        // An event with null filters keeps the current selection, and the search still runs.
        if (event.filters != null) selectedFilters = event.filters;
        search();
    }

    public void search() {
        String query = searchEditText.getText().toString();
        // An empty or whitespace-only query sends nothing. A non-empty query is sent untrimmed.
        if (query.trim().isEmpty()) return;
        // For example, query "red shoe" with filters a and b builds
        // products?q=red%20shoe&page=1&limit=50&filter=a&filter=b. Only the first 50 matches are
        // requested.
        Uri.Builder url = new Uri.Builder().path("products").appendQueryParameter("q", query)
                .appendQueryParameter("page", "1").appendQueryParameter("limit", "50");
        for (Object filter : selectedFilters) url.appendQueryParameter("filter", filter.toString());
        ListRequestService.fetch(url.build().toString(), new SearchFilterResultListener(this, query, this::showResults));
    }

    public void showResults(List items, String cursor, Integer page, Boolean hasMore, List extra, int index) {
        results.clear();
        // A null item list clears the shown results.
        if (items != null) results.addAll(items);
        titles.clear();
        for (Product product : results) titles.add(product.getTitle());
        adapter.notifyDataSetChanged();
        // Reports whether any items came back.
        NetworkRequestFilter.MAIN_THREAD.onResult(items != null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one without data changes nothing and starts no search.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == FILTERS) {
            selectedFilters = data.getStringArrayListExtra("filters");
        } else if (requestCode == IntentIntegrator.REQUEST_CODE) {
            // The scanned code replaces the query text.
            searchEditText.setText(data.getStringExtra("SCAN_RESULT"));
        }
        // After an OK result with data, the search reruns with the updated filters or query.
        search();
    }
}
