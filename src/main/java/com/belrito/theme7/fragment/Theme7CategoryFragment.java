package com.belrito.theme7.fragment;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.ShowcaseUrlCallback;
import com.belrito.base.fragment.BaseListFragment;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.MenuConstants;
import com.belrito.base.util.ResultHolder;
import com.belrito.theme7.adapter.Theme7ItemListAdapter;

import java.util.List;

import app.ui.EventPostTask;
import shopify.Storefront;

/**
 * Theme 7's category page: the collection's sub-collections as a row of links above its product
 * list. Pages come through ShowcaseUrlCallback; the first page brings the sub-collections too.
 */
public class Theme7CategoryFragment extends BaseListFragment {
    /** Set when a product's favourite state changed elsewhere; the list then reloads on return. */
    public static String changedProductId;

    /** Whether the page being loaded replaces the rows. */
    public boolean replace;

    @Override
    protected int layoutId() {
        return R.layout.fragment_theme7_category;
    }

    @Override
    protected ResultHolder resultHolder(boolean replace) {
        this.replace = replace;
        return new ShowcaseUrlCallback(this);
    }

    @Override
    protected List extraList(boolean replace) {
        return replace && collectionId != null ? BelritoApplication.instance.getGraphClient().collections(collectionId, 1) : null;
    }

    /**
     * Shows a loaded page (on the main thread): a null list changes nothing; sub-collections, when
     * sent, replace the link row.
     */
    public void applyPage(List subCollections, List items, Boolean more, String cursor) {
        progressView.setVisibility(View.GONE);
        if (items == null) return;
        Theme7ItemListAdapter listAdapter = (Theme7ItemListAdapter) adapter;
        if (replace) {
            listAdapter.clear();
            recyclerView.scrollToPosition(0);
        }
        listAdapter.addItems(items);
        hasMore = more;
        pageCursor = cursor;
        if (subCollections != null) showSubCollections(subCollections);
    }

    private void showSubCollections(List<Storefront.Collection> collections) {
        LinearLayout row = getView().findViewById(R.id.subCategoryLayout);
        row.removeAllViews();
        for (Storefront.Collection collection : collections) {
            TextView link = new TextView(getContext());
            link.setText(collection.title);
            link.setPadding(24, 16, 24, 16);
            link.setOnClickListener(v -> CommonFunctions.openProductList(getContext(), "TYPE1", collection.id.a, collection.title,
                    null, sortType, MenuConstants.MenuType.CATEGORY.toString()));
            row.addView(link);
        }
        row.setVisibility(collections.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A favourite changed on a product screen: the list loads again to show it.
        if (!TextUtils.isEmpty(changedProductId)) {
            changedProductId = null;
            new Handler(Looper.getMainLooper()).post(EventPostTask.FETCH_TASK);
        }
    }
}
