/*
 * Response listener for a search-filter request that captures the activity, the query and a result
 * holder. On every response it posts a SearchFilterResultRunnable carrying those three plus
 * success and arguments onto the activity's UI thread. A null activity throws NullPointerException
 * before posting.
 */
package com.belrito.base.activity;

import com.belrito.base.service.ResponseListener;
import com.belrito.base.util.ResultHolder;

import java.util.Objects;

public final class SearchFilterResultListener implements ResponseListener {
    public final IntegrationSearchFilterActivity activity;
    public final String query;
    public final ResultHolder callback;

    public SearchFilterResultListener(IntegrationSearchFilterActivity activity, String query, ResultHolder callback) {
        this.activity = activity;
        this.query = query;
        this.callback = callback;
    }

    @Override
    public final void onResponse(boolean success, Object[] arguments) {
        IntegrationSearchFilterActivity activity = this.activity;
        String query = this.query;
        ResultHolder callback = this.callback;
        int code = IntegrationSearchFilterActivity.code;
        Objects.requireNonNull(activity);
        activity.runOnUiThread(new SearchFilterResultRunnable(activity, success, arguments, query, callback));
    }
}
