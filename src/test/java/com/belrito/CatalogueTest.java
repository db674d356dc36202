package com.belrito;

import static com.belrito.TestSupport.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.belrito.base.activity.*;
import com.belrito.base.fragment.*;
import com.belrito.base.model.*;
import com.belrito.theme7.activity.Theme7ProductDetailActivity;
import com.belrito.theme7.adapter.Theme7ItemListAdapter;

import org.greenrobot.eventbus.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;

import app.ui.*;
import events.SearchFilterEvent;
import io.realm.*;
import kotlin.jvm.internal.Ref;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    static final String C1 = "gid://shopify/Collection/3001", P1 = "gid://shopify/Product/1001";
    static final Realm realm = Realm.getDefaultInstance();
    final List<String> events = new ArrayList<>();

    @Before
    public void reset() {
        for (Class<?> c : new Class[]{Integration.class, Category.class}) realm.delete(c);
    }

    @After
    public void end() {
        endAll();
    }

    @Subscribe
    public void on(SearchFilterEvent e) {
        events.add(e.kind);
    }

    static void search(String values) {
        var i = new Integration();
        i.id = "search";
        i.active = true;
        i.values = values;
        realm.insertOrUpdate(i);
    }

    static List<String> titles(BaseListFragment f) {
        var t = new ArrayList<String>();
        for (Product p : ((Theme7ItemListAdapter) f.adapter).items) t.add(p.title);
        return t;
    }

    @Test
    public void j20_listReloadsPagesAndSearchPath() throws Exception {
        var f = (BaseListFragment) start(CommonCategoryActivity.class, new Intent().putExtra("categoryId", C1)).fragment;
        await(() -> titles(f).size() == 2);
        f.limit = 1;
        for (int mode = 0; mode < 2; mode++) {
            if (mode == 1) search("{}");
            ((Theme7ItemListAdapter) f.adapter).items.add(new Product());
            EventPostTask.FETCH_TASK.run();
            await(() -> f.page == 2 && titles(f).size() == 2);
            assertEquals(asList("Cotton T-Shirt", "Linen Shirt"), titles(f));
            assertFalse(f.progressView.isShown() || f.hasMore);
        }
        new BaseListUpdateTask(f, null, new ArrayList(), true, f.progressView, false, "c2").run();
        assertEquals(2, f.page);
    }

    @Test
    public void j21_gridStoresAndType3OpensList() throws Exception {
        var f = (AllCollectionType4Fragment) start(FragmentHostActivity.class,
                new Intent().putExtra("fragment", AllCollectionType4Fragment.class.getName())).fragment;
        await(() -> f.adapter.items.size() == 2);
        assertFalse(f.placeholder.isShown());
        var a = start(FragmentHostActivity.class, new Intent().putExtra("fragment", AllCollectionType3Fragment.class.getName())
                .putExtra("categoryId", C1));
        a.findViewById(R.id.allProductsButton).performClick();
        var next = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonCategoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Clothing", next.getStringExtra("title"));
    }

    @Test
    public void j22_filtersLoadAndReturnChoiceTurkishOrder() throws Exception {
        for (String handle : new String[]{"home", "nope"}) {
            var sub = new Category();
            sub.id = sub.handle = handle;
            sub.parentId = C1;
            realm.insertOrUpdate(sub);
        }
        var a = start(CommonFiltersActivity.class, new Intent().putExtra("categoryId", C1));
        await(() -> !a.loadingView.isShown());
        assertEquals(asList("vendor", "productType", "collection"), a.filterTypes);
        a.typeList.performItemClick(null, 0, 0);
        var v = a.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getView();
        ((ListView) v.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        v.findViewById(R.id.doneButton).performClick();
        a.findViewById(R.id.applyButton).performClick();
        assertEquals(asList("vendor:Belrito"), shadowOf(a).getResultIntent().getStringArrayListExtra("filters"));
        ProductFilterItem i = new ProductFilterItem(), dotless = new ProductFilterItem();
        i.title = "i";
        dotless.title = "ı";
        a.filters.put("vendor", asList(i, dotless));
        assertEquals(dotless, a.itemsOf("vendor").get(0));
    }

    @Test
    public void j22_twoPartLoadReportsOnceWhenBothDone() {
        int[] calls = {0};
        for (int idFirst = 0; idFirst < 2; idFirst++) {
            Ref.BooleanRef id = new Ref.BooleanRef(), handle = new Ref.BooleanRef();
            var left = new Ref.ObjectRef<AtomicInteger>();
            left.element = new AtomicInteger(1);
            Runnable[] parts = {new ServiceRunnable(true, id, handle, r -> calls[0]++), new ServiceCountRunnable(left, handle, id, r -> calls[0]++)};
            parts[1 - idFirst].run();
            assertEquals(idFirst, calls[0]);
            parts[idFirst].run();
            assertEquals(idFirst + 1, calls[0]);
        }
    }

    @Test
    public void j22_searchFieldPublishesAndScanStarts() throws Exception {
        EventBus.getDefault().register(this);
        search("{\"searchOnly\":\"true\"}");
        var a = start(IntegrationSearchFilterActivity.class, null);
        a.searchEditText.setText("shirt");
        a.searchEditText.performClick();
        assertTrue(a.searchEditText.isFocused());
        await(() -> a.titles.size() == 2);
        search("{}");
        a.selectedFilters = new ArrayList<>(asList("productType:Shirt"));
        a.searchEditText.performClick();
        await(() -> a.titles.size() == 1);
        EventBus.getDefault().unregister(this);
        assertEquals(asList("SEARCH", "FILTER"), events);
        assertEquals(asList("Linen Shirt"), a.titles);
        a.findViewById(R.id.scanButton).performClick();
        assertEquals(CaptureActivityPortrait.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j25_reviewPageAppendsWithIndicator() throws Exception {
        var a = start(CommonReviewListActivity.class, new Intent().putExtra("productId", P1));
        await(() -> a.adapter.reviews.size() == 2);
        a.page = 1;
        a.hasMore = true;
        a.loadPage();
        assertTrue(a.loadingView.isShown());
        await(() -> a.adapter.reviews.size() == 4);
        assertEquals(4, a.adapter.reviews.size());
        assertFalse(a.loadingView.isShown());
    }

    @Test
    public void j26_blogPagesAppendOnScrollAndEmptyBlog() throws Exception {
        var f = (CommonBlogFragment) start(CommonBlogActivity.class, new Intent().putExtra("blogId", "news")).fragment;
        await(() -> f.articles.size() == 3);
        assertFalse(f.hasNextPage);
        var more = new RealmList();
        more.add(f.articles.get(0));
        new ResultCallback2(f, 1).onResponse(true, new Object[]{more, "2", true});
        var scroll = f.recyclerView.getClass().getDeclaredMethod("dispatchOnScrolled", int.class, int.class);
        scroll.setAccessible(true);
        scroll.invoke(f.recyclerView, 0, 1);
        await(() -> f.articles.size() == 5);
        assertEquals("3", f.cursor);
        var none = (CommonBlogFragment) start(CommonBlogActivity.class, new Intent().putExtra("blogId", "none")).fragment;
        await(() -> !none.isLoading);
        assertTrue(none.emptyView.isShown());
    }

    @Test
    public void j26_blogOrArticleFromDialog() throws Exception {
        var p = start(Theme7ProductDetailActivity.class, new Intent().putExtra("productId", P1));
        await(() -> p.shopProduct != null);
        String[] links = {"news", "news/caring-for-cotton", "none"}, opened = {"news", "gid://shopify/Article/4002", null};
        for (int i = 0; i < 3; i++) {
            shadowOf(p.descriptionView).getWebViewClient().shouldOverrideUrlLoading(p.descriptionView, request("https://s/blogs/" + links[i]));
            var d = ShadowDialog.getLatestDialog();
            await(() -> !d.isShowing());
            var next = shadowOf(p).getNextStartedActivity();
            assertEquals(opened[i], next == null ? null : next.getStringExtra(i == 0 ? "blogId" : "articleId"));
        }
    }
}
