/*
 * Robolectric tests cover catalogue screens: the paged category list and its reload paths, the
 * collection grid, the filters screen with its Turkish ordering, a two-part loader that reports
 * once, the search screen with its bus events, review and blog paging, and blog links in product
 * descriptions. Screens load from the GraphClient's data. Tests wait with await or until until the
 * loaded state shows, then assert on the screens' public fields.
 */
package com.belrito;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.belrito.base.activity.*;
import com.belrito.base.fragment.*;
import com.belrito.base.model.*;
import com.belrito.theme7.activity.*;
import com.belrito.theme7.adapter.Theme7ItemListAdapter;

import org.greenrobot.eventbus.*;
import org.junit.*;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;

import app.ui.*;
import events.SearchFilterEvent;
import io.realm.*;
import kotlin.jvm.internal.Ref;

public class CatalogueTest extends TestSupport {
    static final String C1 = "gid://shopify/Collection/3001", P1 = "gid://shopify/Product/1001";
    /**
     * Kinds of received SearchFilterEvents; filled only after the search test registers.
     */
    final List<String> events = new ArrayList<>();

    @Subscribe
    public void on(SearchFilterEvent e) {
        events.add(e.kind);
    }

    static List<String> titles(BaseListFragment f) {
        var t = new ArrayList<String>();
        for (Product p : ((Theme7ItemListAdapter) f.adapter).items) t.add(p.title);
        return t;
    }

    @Test
    public void listReloadsPagesAndSearchPath() {
        // Limit 1 with an extra blank item makes the fetch task load page 2; afterwards the list
        // must again hold the two real titles and report no more pages.
        var f = (BaseListFragment) start(CommonCategoryActivity.class, "categoryId", C1).fragment;
        await(() -> titles(f).size() == 2);
        f.limit = 1;
        for (int mode = 0; mode < 2; mode++) {
            // The second pass repeats the fetch with the search integration on.
            if (mode == 1) integration("search", "{}");
            ((Theme7ItemListAdapter) f.adapter).items.add(new Product());
            EventPostTask.FETCH_TASK.run();
            await(() -> f.page == 2 && titles(f).size() == 2);
            assertEquals(asList("Cotton T-Shirt", "Linen Shirt"), titles(f));
            assertFalse(f.progressView.isShown() || f.hasMore);
        }
        // An update task for another category id must leave the page at 2.
        new BaseListUpdateTask(f, null, new ArrayList(), true, f.progressView, false, "c2").run();
        assertEquals(2, f.page);
        // 0 is View.VISIBLE, so the callback must hide the view again.
        f.progressView.setVisibility(0);
        new ShippingAddressTask(false, null, null, new BaseListCallback(f, f.progressView, true)).run();
        await(() -> !f.progressView.isShown());
        EventBus.getDefault().post(new events.ReloadEvent());
        // A ReloadEvent must reset paging to page 1.
        assertEquals(1, f.page);
    }

    @Test
    public void gridStoresAndType3OpensList() {
        var m = start(Theme7MainActivity.class);
        click(m, R.id.collectionsItem);
        idle();
        var f = (AllCollectionType4Fragment) m.getSupportFragmentManager().findFragmentById(R.id.contentLayout);
        // The collections tab loads two collections and hides its placeholder.
        until(() -> f.adapter.items.size() == 2);
        assertFalse(f.placeholder.isShown());
        var a = start(FragmentHostActivity.class, "fragment", AllCollectionType3Fragment.class.getName(), "categoryId", C1);
        click(a, R.id.allProductsButton);
        var list = next(a);
        assertEquals(CommonCategoryActivity.class.getName(), list.getComponent().getClassName());
        // The type-3 all-products button opens the category list titled with the collection name.
        assertEquals("Clothing", start(CommonCategoryActivity.class, list).getTitle());
    }

    @Test
    public void filtersLoadAndReturnChoiceTurkishOrder() {
        // The two stored subcategories, "home" and "nope", sit under collection C1.
        for (String handle : new String[]{"home", "nope"}) {
            var sub = new Category();
            sub.id = sub.handle = handle;
            sub.parentId = C1;
            realm.insertOrUpdate(sub);
        }
        var a = start(CommonFiltersActivity.class, "categoryId", C1);
        await(() -> !a.loadingView.isShown());
        assertEquals(asList("vendor", "productType", "collection"), a.filterTypes);
        a.typeList.performItemClick(null, 0, 0);
        var v = a.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getView();
        ((ListView) v.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        click(v, R.id.doneButton);
        click(a, R.id.applyButton);
        // Choosing the first vendor and applying returns it as "vendor:<name>" in the filters
        // extra.
        assertEquals(asList("vendor:Belrito"), shadowOf(a).getResultIntent().getStringArrayListExtra("filters"));
        ProductFilterItem i = new ProductFilterItem(), dotless = new ProductFilterItem();
        i.title = "i";
        dotless.title = "ı";
        a.filters.put("vendor", asList(i, dotless));
        // In Turkish order the dotless ı sorts before i, so it comes first.
        assertEquals(dotless, a.itemsOf("vendor").get(0));
        var mug = new shopify.GraphClient().product("gid://shopify/Product/1002");
        String vendor = mug.vendor;
        // With the mug's vendor cleared, loading must still end; the vendor is put back
        // afterwards.
        mug.vendor = null;
        var home = start(CommonFiltersActivity.class, "categoryId", "gid://shopify/Collection/3003");
        await(() -> !home.loadingView.isShown());
        mug.vendor = vendor;
        assertFalse(home.loadingView.isShown());
    }

    @Test
    public void twoPartLoadReportsOnceWhenBothDone() {
        int[] calls = {0};
        for (int idFirst = 0; idFirst < 2; idFirst++) {
            Ref.BooleanRef id = new Ref.BooleanRef(), handle = new Ref.BooleanRef();
            var left = new Ref.ObjectRef<AtomicInteger>();
            left.element = new AtomicInteger(1);
            // Both parts share the id and handle flags; whichever runs first must not report, and
            // the second must report exactly once, so calls goes 0, 1, 1, 2 over the two orders.
            Runnable[] parts = {new ServiceRunnable(true, id, handle, r -> calls[0]++), new ServiceCountRunnable(left, handle, id, r -> calls[0]++)};
            parts[1 - idFirst].run();
            assertEquals(idFirst, calls[0]);
            parts[idFirst].run();
            assertEquals(idFirst + 1, calls[0]);
        }
    }

    @Test
    public void searchFieldPublishesAndScanStarts() {
        EventBus.getDefault().register(this);
        // With searchOnly on, the search item opens the integration search screen and a plain
        // search yields two titles.
        integration("search", "{\"searchOnly\":\"true\"}");
        var m = start(Theme7MainActivity.class);
        click(m, R.id.searchItem);
        var search = next(m);
        assertEquals(IntegrationSearchFilterActivity.class.getName(), search.getComponent().getClassName());
        var a = start(IntegrationSearchFilterActivity.class, search);
        a.searchEditText.setText("shirt");
        a.searchEditText.performClick();
        assertTrue(a.searchEditText.isFocused());
        await(() -> a.titles.size() == 2);
        integration("search", "{}");
        // Without searchOnly and with a product-type filter, one title remains, and the events go
        // SEARCH then FILTER.
        a.selectedFilters = new ArrayList<>(asList("productType:Shirt"));
        a.searchEditText.performClick();
        await(() -> a.titles.size() == 1);
        assertEquals(asList("SEARCH", "FILTER"), events);
        assertEquals(asList("Linen Shirt"), a.titles);
        click(a, R.id.scanButton);
        assertEquals(CaptureActivityPortrait.class.getName(), nextScreen(a));
    }

    @Test
    public void reviewPageAppendsWithIndicator() {
        var a = start(CommonReviewListActivity.class, "productId", P1);
        await(() -> a.adapter.reviews.size() == 2);
        // Forcing page 1 with more pages shows the loading view until the second page appends two
        // more reviews.
        a.page = 1;
        a.hasMore = true;
        a.loadPage();
        assertTrue(a.loadingView.isShown());
        until(() -> a.adapter.reviews.size() == 4);
        assertFalse(a.loadingView.isShown());
    }

    @Test
    public void blogPagesAppendOnScrollAndEmptyBlog() throws Exception {
        var f = (CommonBlogFragment) start(CommonBlogActivity.class, "blogId", "news").fragment;
        await(() -> f.articles.size() == 3);
        assertFalse(f.hasNextPage);
        var more = new RealmList();
        more.add(f.articles.get(0));
        // A callback with one more article, cursor "2" and more pages appends it.
        new BasketOrBlogResultCallback(f, 1).onResponse(true, new Object[]{more, "2", true});
        // dispatchOnScrolled is not public, so it is reached by reflection to fire the scroll
        // listener that loads the next page, ending at five articles and cursor "3".
        var scroll = f.recyclerView.getClass().getDeclaredMethod("dispatchOnScrolled", int.class, int.class);
        scroll.setAccessible(true);
        scroll.invoke(f.recyclerView, 0, 1);
        until(() -> f.articles.size() == 5);
        assertEquals("3", f.cursor);
        var none = (CommonBlogFragment) start(CommonBlogActivity.class, "blogId", "none").fragment;
        await(() -> !none.isLoading);
        // An empty blog shows the empty view once loading stops.
        assertTrue(none.emptyView.isShown());
    }

    @Test
    public void blogOrArticleFromDialog() {
        var p = start(Theme7ProductDetailActivity.class, "productId", P1);
        // The blog path opens the blog, the article path opens article 4002, and an unknown blog
        // opens nothing; each time the lookup dialog closes.
        String[] links = {"news", "news/caring-for-cotton", "none"}, opened = {"news", "gid://shopify/Article/4002", null};
        for (int i = 0; i < 3; i++) {
            shadowOf(p.descriptionView).getWebViewClient().shouldOverrideUrlLoading(p.descriptionView, request("https://s/blogs/" + links[i]));
            var d = ShadowDialog.getLatestDialog();
            await(() -> !d.isShowing());
            var blog = next(p);
            assertEquals(opened[i], blog == null ? null : blog.getStringExtra(i == 0 ? "blogId" : "articleId"));
        }
    }
}
