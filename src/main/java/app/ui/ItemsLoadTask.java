/*
 * Applies a fetched product-list response to the list fragment. It hides the loading view and, on
 * success, stores the JSON, clears the adapter and scrolls to the top if asked, appends the parsed
 * products and sets hasMore. When search integration is enabled, hasMore comes from the response's
 * next-page flag; otherwise it comes from the page info parsed for the current page.
 */
package app.ui;

import android.view.View;

import com.belrito.base.fragment.BaseListFragment;
import com.belrito.base.model.Integration;
import com.belrito.theme7.adapter.Theme7ItemListAdapter;

import org.json.JSONObject;

import parser.PageInfo;
import parser.ProductParser;

public final class ItemsLoadTask implements Runnable {
    public final ItemsResponseCallback task;
    public final View view;
    public final boolean success;
    public final Object[] results;
    public final boolean flag;

    public ItemsLoadTask(ItemsResponseCallback responseCallback, View view, boolean z, Object[] objArr, boolean z2) {
        this.task = responseCallback;
        this.view = view;
        this.success = z;
        this.results = objArr;
        this.flag = z2;
    }

    @Override
    public final void run() {
        boolean z = false;
        ItemsResponseCallback responseCallback = this.task;
        View view = this.view;
        boolean z2 = this.success;
        Object[] objArr = this.results;
        boolean z3 = this.flag;
        try {
            // The loading view is hidden whether or not the request succeeded.
            view.setVisibility(View.GONE);
            if (z2) {
                // The first result must be the response JSONObject; it is kept on the fragment so
                // the parsing below reads the same object.
                responseCallback.fragment.responseJson = (JSONObject) objArr[0];
                if (z3) {
                    ((Theme7ItemListAdapter) responseCallback.fragment.adapter).clear();
                    responseCallback.fragment.recyclerView.scrollToPosition(0);
                }
                ((Theme7ItemListAdapter) responseCallback.fragment.adapter).addItems(ProductParser.parseProducts(responseCallback.fragment.responseJson));
                if (Integration.isSearchEnabled()) {
                    BaseListFragment baseListFragment = responseCallback.fragment;
                    // hasMore is true only when the products parse to a non-null list and the
                    // response reports a next page.
                    if (!(ProductParser.parseProducts(baseListFragment.responseJson) == null || !ProductParser.hasNextPage(responseCallback.fragment.responseJson))) {
                        z = true;
                    }
                    baseListFragment.hasMore = z;
                    return;
                }
                BaseListFragment baseListFragment2 = responseCallback.fragment;
                PageInfo pageInfo = ProductParser.parsePage(baseListFragment2.responseJson, baseListFragment2.page);
                responseCallback.fragment.hasMore = pageInfo.hasMore;
            }
        } catch (Exception e) {
        }
    }
}
