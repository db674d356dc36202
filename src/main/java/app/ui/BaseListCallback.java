/*
 * Reacts to a load result for a product list. On success it looks up the product for the
 * fragment's collection id in the default Realm and, if one is found, builds a list request URL
 * and fetches it with an ItemsResponseCallback that gets the same view and flag. On failure it
 * hides the view.
 */
package app.ui;

import android.view.View;

import com.belrito.base.fragment.BaseListFragment;
import com.belrito.base.model.Product;
import com.belrito.base.service.ListRequestService;
import com.belrito.base.util.LoadCallback;
import com.belrito.base.util.AppSettings;

import io.realm.Realm;

public final class BaseListCallback implements LoadCallback {
    public final BaseListFragment fragment;
    public final View view;
    public final boolean showFlag;

    public BaseListCallback(BaseListFragment baseListFragment, View view, boolean z) {
        this.fragment = baseListFragment;
        this.view = view;
        this.showFlag = z;
    }

    @Override
    public final void onResult(boolean z) {
        BaseListFragment baseListFragment = this.fragment;
        View view = this.view;
        boolean z2 = this.showFlag;
        if (z) {
            view.setVisibility(View.GONE);
            // If no product matches the collection id, no request is made and the view stays
            // hidden.
            Product product = AppSettings.findProduct(Realm.getDefaultInstance(), baseListFragment.collectionId);
            if (product != null) {
                String url = ListRequestService.buildUrl(product.getKey(), baseListFragment.sortType, baseListFragment.page, baseListFragment.limit);
                view.setVisibility(View.VISIBLE);
                ListRequestService.fetch(url, new ItemsResponseCallback(baseListFragment, view, z2));
            }
        } else {
            // post queues the hide on the view's message queue, so it takes effect on the UI
            // thread rather than on the calling thread.
            view.post(() -> view.setVisibility(View.GONE));
        }
    }
}
