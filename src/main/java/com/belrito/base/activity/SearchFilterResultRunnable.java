/*
 * Delivers one search response to a `ResultHolder` for `IntegrationSearchFilterActivity`, dropping
 * it if the search box text has changed since the query was sent.
 */
package com.belrito.base.activity;

import com.belrito.base.util.ResultHolder;

import org.json.JSONObject;

import parser.ProductParser;

public final class SearchFilterResultRunnable implements Runnable {
    public final IntegrationSearchFilterActivity activity;
    public final boolean success;
    public final Object[] results;
    public final String query;
    public final ResultHolder holder;

    public SearchFilterResultRunnable(IntegrationSearchFilterActivity activity, boolean success, Object[] results, String query, ResultHolder holder) {
        this.activity = activity;
        this.success = success;
        this.results = results;
        this.query = query;
        this.holder = holder;
    }

    @Override
    public void run() {
        // Stale-result check: results for "shoe" are ignored if the box now reads "shoes".
        if (!query.equals(activity.searchEditText.getText().toString())) return;
        // Failure, null or empty results are reported as a null, no-next-page result.
        if (!success || results == null || results.length == 0) {
            holder.onResult(null, null, null, false, null, 0);
            return;
        }
        JSONObject json = (JSONObject) results[0];
        // `optInt` gives 0 when `"page"` is absent. The value is passed both as a string and as an
        // int.
        int page = json.optInt("page");
        holder.onResult(ProductParser.parseProducts(json), String.valueOf(page), page, ProductParser.hasNextPage(json), null, 0);
    }
}
