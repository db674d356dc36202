/*
 * Handles two kinds of response. Kind 0 passes a basket request's success flag to
 * AlertResultRunnable on the UI thread. Any other kind merges a page of blog articles into a
 * CommonBlogFragment; the payload holds the articles, the next cursor and the has-next-page flag
 * at indexes 0, 1 and 2. The stored cursor and paging flag are then left for the re-attached
 * scroll listener to use for the next load.
 */
package com.belrito.base.activity;

import android.view.View;

import com.belrito.base.fragment.CommonBlogFragment;

import io.realm.RealmList;
import scroll.BlogScrollListener;

public final class BasketOrBlogResultCallback implements com.belrito.base.service.ResponseListener {
    public final int kind;
    public final Object target;

    public BasketOrBlogResultCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override 
    public final void onResponse(boolean success, Object[] blogsArray) {
        switch(kind) {
            case 0: 
                {
                    CommonBasketActivity activity = (CommonBasketActivity) this.target;
                    activity.runOnUiThread(new AlertResultRunnable(activity, success, null, 0));
                    return;
                }
            default:
                {
                    CommonBlogFragment fragment = (CommonBlogFragment) this.target;
                    new RealmList<>();
                    // Indexes 1 and 2 are read whenever the array is non-empty, so a successful
                    // payload needs at least three slots.
                    if (success && blogsArray != null && blogsArray.length > 0) {
                        RealmList articles = (RealmList) blogsArray[0];
                        if (blogsArray[1] != null) {
                            fragment.cursor = (String) blogsArray[1];
                        }
                        if (blogsArray[2] != null) {
                            fragment.hasNextPage = (Boolean) blogsArray[2];
                        }
                        if (articles.size() == 0) {
                            fragment.emptyView.setVisibility(View.VISIBLE);
                        } else {
                            fragment.emptyView.setVisibility(View.GONE);
                            RealmList newArticles = (RealmList) blogsArray[0];
                            CommonBlogFragment.BlogAdapter adapter = fragment.adapter;
                            // Articles are appended to the fragment's list before the adapter is
                            // told, so the positions below refer to the list after the append.
                            adapter.fragment.articles.addAll(newArticles);
                            CommonBlogFragment owner = adapter.fragment;
                            if (owner.isFirstLoad) {
                                adapter.notifyDataSetChanged();
                            } else {
                                // Example: with 10 articles after appending 4, the inserted range
                                // starts at 10 - 4 = 6 and covers 4 rows.
                                adapter.notifyItemRangeInserted(owner.articles.size() - newArticles.size(), newArticles.size());
                            }
                            fragment.isFirstLoad = false;
                        }
                    } else if (fragment.articles.size() <= 0) {
                        fragment.emptyView.setVisibility(View.VISIBLE);
                    }
                    // Clearing first means one BlogScrollListener stays attached after each page.
                    fragment.recyclerView.clearOnScrollListeners();
                    fragment.recyclerView.addOnScrollListener(new BlogScrollListener(fragment));
                    // The loading flag is reset after every response, whether or not it succeeded.
                    fragment.isLoading = false;
                    return;
                }
        }
    }
}
