/*
 * Category product list on top of the base list fragment that also shows a row of sub-collection
 * links. A replacing load records the replace flag, uses ShowcaseUrlCallback as its result holder
 * and fetches the collection's sub-collections as an extra list. applyPage then receives both
 * lists and reuses that flag. The static changedProductId lets another screen request a refetch.
 */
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

import java.util.List;

import app.ui.BaseListUpdateTask;
import app.ui.EventPostTask;
import progress.ProgressHandler;
import shopify.Storefront;

public class Theme7CategoryFragment extends BaseListFragment {
    /**
     * Shared by every instance; any non-empty value triggers one refetch at the next onResume,
     * which then clears it.
     */
    public static String changedProductId;

    public boolean replace;

    @Override
    protected ResultHolder resultHolder(boolean replace) {
        this.replace = replace;
        return replace ? new ShowcaseUrlCallback(this) : super.resultHolder(false);
    }

    @Override
    protected List extraList(boolean replace) {
        return replace && collectionId != null ? BelritoApplication.instance.getGraphClient().collections(collectionId, 1) : null;
    }

    public void applyPage(List<Storefront.Collection> subCollections, List items, Boolean more, String cursor) {
        new BaseListUpdateTask(this, new ProgressHandler(progressView), items, more, progressView, replace, cursor).run();
        // The list update always runs, but the sub-collection row is left as it was when either
        // list is null.
        if (items == null || subCollections == null) return;
        LinearLayout row = getView().findViewById(R.id.subCategoryLayout);
        // Old links are removed first so that applying a page again does not duplicate them.
        row.removeAllViews();
        for (Storefront.Collection collection : subCollections) {
            TextView link = new TextView(getContext());
            link.setText(collection.title);
            link.setPadding(24, 16, 24, 16);
            link.setOnClickListener(v -> CommonFunctions.openProductList(getContext(), "TYPE1", collection.id.toString(), collection.title,
                    null, sortType, MenuConstants.MenuType.CATEGORY.toString()));
            row.addView(link);
        }
        row.setVisibility(subCollections.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(changedProductId)) {
            changedProductId = null;
            new Handler(Looper.getMainLooper()).post(EventPostTask.FETCH_TASK);
        }
    }
}
