/*
 * Receives a load result and hands it to the main thread as an AllCollectionsRefreshTask. The task
 * carries the fragment, item list and adapter captured at construction, together with the result
 * flag.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import com.belrito.base.adapter.AllCollectionsType4Adapter;
import com.belrito.base.fragment.AllCollectionType4Fragment;
import com.belrito.base.util.LoadCallback;

import java.util.List;

public final class AllCollectionsCallback implements LoadCallback {

    public final AllCollectionType4Fragment fragment;
    public final List items;
    public final AllCollectionsType4Adapter adapter;

    public AllCollectionsCallback(AllCollectionType4Fragment fragment, List items, AllCollectionsType4Adapter adapter) {
        this.fragment = fragment;
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public final void onResult(boolean z) {
        AllCollectionType4Fragment allCollectionType4Fragment = this.fragment;
        List list = this.items;
        AllCollectionsType4Adapter allCollectionsType4Adapter = this.adapter;
        // A Handler bound to the main looper makes the refresh task touch views on the UI thread,
        // whatever thread called onResult.
        Handler handler = new Handler(Looper.getMainLooper());
        AllCollectionsRefreshTask task = new AllCollectionsRefreshTask(allCollectionType4Fragment, z, list, allCollectionsType4Adapter);
        handler.post(task);
    }
}
