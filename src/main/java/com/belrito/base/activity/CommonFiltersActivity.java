/*
 * Builds the filter lists for one collection in two parts that run at the same time. One worker
 * pages through all its products and counts each vendor and product type into a JSON answer.
 * Another worker per stored sub-category resolves that category's handle to a live collection.
 * Both parts report back on the UI thread through ServiceRunnable and ServiceCountRunnable, which
 * share the idDone and handleDone flags and the ready callback that runs applyState. Tapping a
 * type shows FilterVendorTypeFragment with that type's sorted items, and onFilterDone merges the
 * picks into selected, which the apply button returns.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.belrito.R;
import com.belrito.base.fragment.filters.FilterVendorTypeFragment;
import com.belrito.base.model.Category;
import com.belrito.base.model.CollectionFilterItem;
import com.belrito.base.model.ProductFilterItem;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.LoadCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import io.realm.Realm;
import kotlin.jvm.internal.Ref;
import shopify.GraphClient;
import shopify.Storefront;

/**
 * Filters of a collection's products (extra "categoryId"): vendors, product types and sub-collections.
 * Chosen values go back as "filters" ("vendor:Acme"); a chosen sub-collection opens its product list.
 */
public class CommonFiltersActivity extends BelritoBaseActivity {
    /**
     * filterItems holds the sorted items of the type currently shown; filterTypes holds the type
     * names listed in typeList, indexed by tap position.
     */
    public List filterItems, filterTypes, initialFilterTypes;
    public int selectedIndex;
    public String selectedValue;
    public Boolean filterFlag;
    public JSONObject filterResponse;
    public LinkedHashMap<String, List<ProductFilterItem>> filters;
    public boolean isLoading;
    /**
     * Filled only inside runOnUiThread blocks, so it is read and written on the UI thread alone.
     */
    public final List<CollectionFilterItem> collections = new ArrayList<>();
    /**
     * Entries have the form "type:title", for example "vendor:A"; the apply button returns the
     * whole list as "filters".
     */
    public final ArrayList<String> selected = new ArrayList<>();
    public String categoryId;
    public ListView typeList;
    public View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_filters);
        categoryId = getIntent().getStringExtra("categoryId");
        typeList = findViewById(R.id.typeList);
        loadingView = findViewById(R.id.loadingView);
        typeList.setOnItemClickListener((parent, view, position, id) -> showType(position));
        findViewById(R.id.applyButton).setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("filters", selected));
            finish();
        });
        load();
    }

    public void load() {
        isLoading = true;
        loadingView.setVisibility(View.VISIBLE);
        // handleDone starts true only when no sub-category is stored. That is the one case in
        // which no ServiceCountRunnable runs.
        Ref.BooleanRef idDone = new Ref.BooleanRef(), handleDone = new Ref.BooleanRef();
        LoadCallback ready = ok -> applyState();
        new Thread(() -> {
            // Runs off the UI thread because filterAnswer pages through every product; a null
            // answer, from any exception, becomes ok=false.
            JSONObject answer = filterAnswer();
            runOnUiThread(new ServiceRunnable(this, answer != null, new Object[]{answer},
                    ok -> {
                        // On failure the loading view is hidden here, but the outcome is still
                        // passed on with both flags and ready.
                        if (!ok) loadingView.setVisibility(View.GONE);
                        new ServiceRunnable(ok, idDone, handleDone, ready).run();
                    }));
        }).start();
        // The query and the handleDone setup run on the UI thread. Results from the lookup threads
        // are posted back through runOnUiThread, so none of them can run before this method
        // returns.
        List<Category> stored = Realm.getDefaultInstance().where(Category.class).equalTo("parentId", categoryId).findAll();
        Ref.ObjectRef<AtomicInteger> pending = new Ref.ObjectRef<>();
        // One count per stored sub-category, matching the number of lookup threads started below.
        pending.element = new AtomicInteger(stored.size());
        handleDone.element = stored.isEmpty();
        for (Category category : stored) {
            new Thread(() -> {
                Storefront.Collection found = graph().collectionByHandle(category.handle);
                runOnUiThread(() -> {
                    // A handle that resolves to null adds no item, but the code still reaches
                    // ServiceCountRunnable, so each category is accounted for.
                    if (found != null) {
                        CollectionFilterItem item = new CollectionFilterItem();
                        item.id = found.id.toString();
                        item.title = found.title;
                        collections.add(item);
                    }
                    new ServiceCountRunnable(pending, handleDone, idDone, ready).run();
                });
            }).start();
        }
    }

    JSONObject filterAnswer() {
        try {
            // TreeMap keeps titles sorted alphabetically. A null vendor or product type makes
            // merge throw, and the catch turns that into a null answer.
            Map<String, Integer> vendors = new TreeMap<>(), types = new TreeMap<>();
            String cursor = null;
            do {
                Storefront.ProductsQuery page = graph().products(categoryId, cursor, GraphClient.PAGE_SIZE);
                for (Storefront.Product p : page.getData().getProducts()) {
                    vendors.merge(p.vendor, 1, Integer::sum);
                    types.merge(p.productType, 1, Integer::sum);
                }
                // Continues from endCursor while hasNextPage is true, so all pages of the
                // collection are counted.
                cursor = page.getData().hasNextPage ? page.getData().endCursor : null;
            } while (cursor != null);
            // Example: vendors A, A and B give
            // {"filters":[{"type":"vendor","values":[{"title":"A","count":2},{"title":"B","count":1}]},{"type":"productType",...}]}.
            return new JSONObject().put("filters", new JSONArray().put(group("vendor", vendors)).put(group("productType", types)));
        } catch (Exception e) {
            return null;
        }
    }

    private static JSONObject group(String type, Map<String, Integer> counts) throws Exception {
        JSONArray values = new JSONArray();
        for (Map.Entry<String, Integer> value : counts.entrySet()) values.put(new JSONObject().put("title", value.getKey()).put("count", value.getValue()));
        return new JSONObject().put("type", type).put("values", values);
    }

    public void applyState() {
        // Types keep the LinkedHashMap insertion order. "collection" is added last, and only when
        // at least one sub-collection resolved. filters must be non-null, and at least one type
        // must exist for types.get(0).
        List<String> types = new ArrayList<>(filters.keySet());
        if (!collections.isEmpty()) types.add("collection");
        new FilterApplyRunnable(this, itemsOf(types.get(0)), types, 0, types.get(0), !selected.isEmpty(), ok -> {
            loadingView.setVisibility(View.GONE);
            typeList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, filterTypes));
        }).run();
    }

    public List itemsOf(String type) {
        // Works on a copy, so sorting never reorders the stored lists. Collections sort by title,
        // vendors by ProductNameComparator, and every other type by ProductTitleComparator.
        List items = new ArrayList("collection".equals(type) ? collections : filters.get(type));
        Collections.sort(items, "collection".equals(type) ? CollectionTitleComparator.INSTANCE
                : "vendor".equals(type) ? ProductNameComparator.INSTANCE : ProductTitleComparator.INSTANCE);
        return items;
    }

    /**
     * The type and its items go into fields before the fragment is committed. The fragment is
     * created with no arguments.
     */
    public void showType(int index) {
        selectedIndex = index;
        selectedValue = (String) filterTypes.get(index);
        filterItems = itemsOf(selectedValue);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new FilterVendorTypeFragment()).commitNow();
    }

    public void onFilterDone(List selectedItems) {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // commitNow removes the picker synchronously, before the picks are handled.
        if (shown != null) getSupportFragmentManager().beginTransaction().remove(shown).commitNow();
        if ("collection".equals(selectedValue)) {
            // Only the first picked sub-collection is opened. The filter selection is left
            // unchanged, so the method returns early.
            if (!selectedItems.isEmpty()) startActivity(new Intent(this, CommonFunctions.getActivityClass("category", false))
                    .putExtra("categoryId", ((CollectionFilterItem) selectedItems.get(0)).id));
            return;
        }
        // Clears every earlier pick of this type first. The colon keeps one type's prefix from
        // matching a different type name. Example: ["vendor:A","productType:S"] plus vendor picks
        // B and C gives ["productType:S","vendor:B","vendor:C"].
        selected.removeIf(filter -> filter.startsWith(selectedValue + ":"));
        for (Object item : selectedItems) selected.add(selectedValue + ":" + ((ProductFilterItem) item).getTitle());
        filterFlag = !selected.isEmpty();
    }
}
