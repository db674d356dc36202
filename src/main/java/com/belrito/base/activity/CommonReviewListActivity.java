/*
 * Lists a product's reviews in pages of PAGE_SIZE from the review endpoint. loadPage runs once on
 * create and again whenever the list cannot scroll further down. isLoading keeps one request in
 * flight, and hasMore stops requests once the adapter holds as many reviews as the reported total.
 * Both callbacks switch to the UI thread before touching page, hasMore or views.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.adapter.ReviewListAdapter;

import java.util.List;
import java.util.Map;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.ProductReviewEndpointsApi;
import io.swagger.client.model.ProductReviewResponseWrapper;

public class CommonReviewListActivity extends BelritoBaseActivity {
    /**
     * Number of reviews requested per page.
     */
    public static final int PAGE_SIZE = 10;
    public ReviewListAdapter adapter;
    public RecyclerView recyclerView;
    public View loadingView;
    public String productId;
    /**
     * 1-based number of the next page to request. It is raised only after a successful load.
     */
    public int page = 1;
    /**
     * isLoading blocks overlapping requests. hasMore becomes false once every review has arrived.
     */
    public boolean isLoading, hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_review_list);
        productId = getIntent().getStringExtra("productId");
        loadingView = findViewById(R.id.loadingView);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new ReviewListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // When canScrollVertically(1) is false the bottom has been reached. Repeated
                // scroll events while a request is pending are dropped by loadPage's guard.
                if (!view.canScrollVertically(1)) loadPage();
            }
        });
        loadPage();
    }

    public void loadPage() {
        if (isLoading || !hasMore) return;
        isLoading = true;
        runOnUiThread(new ActivityUiRunnable(this, 1));
        BelritoApplication application = BelritoApplication.instance;
        // The API key is set on the shared client before each request.
        new ProductReviewEndpointsApi(application.apiClient.setApiKey(application.apiKey)).getReviews(productId, page, PAGE_SIZE,
                new ApiCallback<ProductReviewResponseWrapper>() {
                    @Override
                    public void onSuccess(ProductReviewResponseWrapper result, int statusCode, Map<String, List<String>> headers) {
                        runOnUiThread(() -> {
                            new app.checkout.callbacks.ActionRunnable(CommonReviewListActivity.this, new Object[]{result}, 2).run();
                            page++;
                            // For example, with a total of 23: after the first page the adapter
                            // holds 10, so hasMore stays true and page becomes 2. After the third
                            // page it holds 23, so hasMore turns false.
                            hasMore = adapter.reviews.size() < result.getTotal();
                            loaded();
                        });
                    }

                    @Override
                    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {
                        // A failure only resets the loading state. page and hasMore are unchanged,
                        // so the next scroll to the bottom requests the same page again.
                        runOnUiThread(() -> loaded());
                    }
                });
    }

    /**
     * Ends a load on either outcome: a new request is allowed again and the loading view is
     * hidden.
     */
    void loaded() {
        isLoading = false;
        loadingView.setVisibility(View.GONE);
    }
}
