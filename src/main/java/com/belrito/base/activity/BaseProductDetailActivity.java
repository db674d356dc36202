/*
 * Product detail screen. It loads the product for the productId extra on a worker thread, then
 * show fills in the title, first variant's price, image and HTML description, building an
 * in-memory Product when none is stored. Adding to the basket uses the only variant directly or
 * asks ChooseVariantActivity, then creates the app cart if needed and adds the line off the UI
 * thread. Description links for products, collections and blogs are looked up in the background
 * behind a modal spinner and handed to an opener runnable on the UI thread; other links go to the
 * navigator.
 */
package com.belrito.base.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.model.CachedProduct;
import com.belrito.base.model.Product;
import com.belrito.base.util.AppSettings;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.NavigationHelper;
import com.belrito.base.util.ProductConverter;
import com.belrito.base.util.UserUtils;

import java.util.Collections;
import java.util.List;

import com.bumptech.glide.Glide;
import io.realm.Realm;
import mapper.CollectionMapper;
import shopify.GraphError;
import shopify.Storefront;

public class BaseProductDetailActivity extends ThemeBaseActivity {
    /**
     * Request code that ties onActivityResult to the variant chooser started in chooseVariant.
     */
    private static final int CHOOSE_VARIANT = 406;
    public String productId;
    public Product product;
    public Storefront.Product shopProduct;
    public ImageView productImage;
    public TextView titleText, priceText;
    public WebView descriptionView;

    /**
     * Called in onCreate before the views are looked up, so a layout from a subclass must contain
     * the same view ids.
     */
    protected int layoutId() {
        return R.layout.activity_base_product_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        productId = getIntent().getStringExtra("productId");
        productImage = findViewById(R.id.productImage);
        titleText = findViewById(R.id.titleText);
        priceText = findViewById(R.id.priceText);
        descriptionView = findViewById(R.id.descriptionView);
        descriptionView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                openDescriptionLink(request.getUrl());
                return true;
            }
        });
        // Uses product, which show sets once the product has loaded.
        productImage.setOnClickListener(v -> startActivity(new Intent(this, CommonShowPhotoActivity.class)
                .putExtra("imageUrl", product.getImageUrl())));
        findViewById(R.id.addButton).setOnClickListener(v -> chooseVariant());
        findViewById(R.id.reviewsButton).setOnClickListener(v -> startActivity(
                new Intent(this, CommonReviewListActivity.class).putExtra("productId", productId)));
        // The fetch runs on a plain thread; show is posted back because it touches views.
        new Thread(() -> {
            Storefront.Product p = graph().product(productId);
            runOnUiThread(() -> show(p));
        }).start();
    }

    public Context currentContext() {
        return this;
    }

    public void show(Storefront.Product p) {
        // A product the server does not return closes the screen.
        if (p == null) {
            finish();
            return;
        }
        shopProduct = p;
        Realm realm = Realm.getDefaultInstance();
        String domain = AppSettings.getShopConfig(realm).getDomain();
        // A product already stored in Realm is used as is; otherwise one is built from the
        // Storefront data and kept only in memory.
        product = AppSettings.findProduct(realm, productId);
        if (product == null) {
            product = new Product();
            product.id = p.id.toString();
            product.title = p.title;
            // imageUrl stays null when the product has no images.
            product.imageUrl = p.images.isEmpty() ? null : p.images.get(0);
            product.productType = p.productType;
            product.deepLinkUrl = "products/" + p.handle;
            // For handle red-shirt, deepLinkUrl becomes products/red-shirt and webUrl is formatUrl
            // applied to the domain plus /products/red-shirt.
            product.webUrl = CommonFunctions.formatUrl(domain + "/products/" + p.handle);
        }
        titleText.setText(p.title);
        // The price shown is always the first variant's; for example, amount 19.99 with code EUR
        // shows 19.99 EUR.
        Storefront.MoneyV2 price = p.variants.get(0).price;
        priceText.setText(price.amount + " " + price.currencyCode);
        Glide.with(this).load(product.getImageUrl()).into(productImage);
        // The shop domain is the base URL, so relative links and images in the description resolve
        // against the shop.
        descriptionView.loadDataWithBaseURL("https://" + domain, CommonFunctions.buildHtml(p.description), "text/html", "utf-8", null);
    }

    public void chooseVariant() {
        // Exactly one variant skips the chooser and is added directly; any other count opens
        // ChooseVariantActivity. shopProduct is set only after show has run.
        if (shopProduct.variants.size() == 1) addToBasket(shopProduct.variants.get(0).id.toString());
        else startActivityForResult(new Intent(this, ChooseVariantActivity.class).putExtra("productId", productId), CHOOSE_VARIANT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the chooser adds the chosen variant; backing out leaves the basket
        // unchanged.
        if (requestCode == CHOOSE_VARIANT && resultCode == RESULT_OK) addToBasket(data.getStringExtra("variantId"));
    }

    public void addToBasket(String variantId) {
        // quantity() runs on the calling thread, before the worker starts.
        int quantity = quantity();
        new Thread(() -> {
            BelritoApplication app = BelritoApplication.instance;
            try {
                // The first add creates the cart, tied to the customer's session token when logged
                // in and with a null token otherwise, and stores it on the application.
                if (app.cart == null) {
                    app.cart = graph().cartCreate(app.login ? customer().getSessionToken() : null);
                }
                // Each add replaces app.cart with the cart the server returns.
                app.cart = graph().cartLinesAdd(app.cart.getId().toString(), variantId, quantity);
                reportBasketResult(true, null);
            } catch (GraphError e) {
                reportBasketResult(false, e.getMessage());
                // showMessage posts its dialog through runOnUiThread, so it can be called from
                // this worker thread.
                showMessage(e.getMessage());
            }
        }).start();
    }

    protected int quantity() {
        return 1;
    }

    /**
     * The default posts ActionRunnable with only the success flag and ignores message; subclasses
     * may override it to use the message.
     */
    protected void reportBasketResult(boolean success, String message) {
        runOnUiThread(new ActionRunnable(success, this));
    }

    public void openDescriptionLink(Uri uri) {
        // Tests products, then collections, then blogs. The first match wins, and a link matching
        // none opens as an ordinary link.
        String type = CommonFunctions.isUrlOfType(uri, "products") ? "products" : CommonFunctions.isUrlOfType(uri, "collections")
                ? "collections" : CommonFunctions.isUrlOfType(uri, "blogs") ? "blogs" : null;
        if (type == null) {
            openLink(uri);
            return;
        }
        List<String> segments = uri.getPathSegments();
        int at = segments.indexOf(type);
        // The handle is the segment right after the type, and a further segment is taken as an
        // article handle. For example, /blogs/news/hello gives handle news and articleHandle
        // hello, while /blogs/news gives articleHandle null.
        String handle = segments.get(at + 1);
        String articleHandle = segments.size() > at + 2 ? segments.get(at + 2) : null;
        // A non-cancellable spinner dialog stays up during the lookup and is handed to whichever
        // runnable follows.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(new ProgressBar(this)).setCancelable(false).show();
        new Thread(() -> {
            Runnable next;
            if (type.equals("products")) {
                Storefront.Product p = graph().productByHandle(handle);
                // A product that is also stored locally opens the detail screen directly with its
                // id.
                if (p != null && AppSettings.findProduct(Realm.getDefaultInstance(), p.id.toString()) != null) {
                    next = new ProductDetailOpener(this, dialog, true, p.id.toString());
                } else {
                    // A product found on the server but not stored is converted and cached first.
                    // ProductOpenRunnable then gets whether it was found, along with the handle
                    // and the original uri.
                    if (p != null) UserUtils.cacheResults(ProductConverter.convert(Collections.singletonList(p)));
                    next = new ProductOpenRunnable(dialog, p != null, this, handle, uri);
                }
            } else if (type.equals("collections")) {
                Storefront.Collection c = graph().collectionByHandle(handle);
                // A found collection is saved locally before the category opener runs.
                if (c != null) UserUtils.saveCollections(CollectionMapper.map(Collections.singletonList(c)));
                next = new CategoryOpenRunnable(dialog, c != null, handle, this, uri);
            } else if (articleHandle != null) {
                // findArticle first treats the handle as an id, then scans all articles for a
                // matching handle.
                Storefront.Article article = BlogArticleDetailActivity.findArticle(articleHandle);
                next = new BlogArticleOpener(this, dialog, article != null, new Object[]{article != null ? article.id.toString() : null});
            } else {
                // Without an article handle, the blog counts as found when a request for one
                // article returns at least one.
                boolean found = !graph().articles(handle, null, 1).articles.isEmpty();
                next = new BlogOpenDialogRunnable(this, dialog, found, new Object[]{handle, handle});
            }
            // Each branch sets exactly one opener, and it always runs on the UI thread.
            runOnUiThread(next);
        }).start();
    }

    public void openCategory(String categoryId) {
        // The value all maps to a null categoryId extra; any other id is passed through unchanged.
        startActivity(new Intent(this, CommonFunctions.getActivityClass("category", false))
                .putExtra("categoryId", "all".equals(categoryId) ? null : categoryId));
    }

    public void openLink(Uri uri) {
        // Hands the full url string to the shared navigator.
        NavigationHelper.navigator.open(this, null, uri.toString(), 0);
    }

    public void showProduct(CachedProduct cached) {
        // Opens the configured product detail activity with the cached product's id.
        startActivity(new Intent(this, CommonFunctions.getActivityClass("productDetail", true))
                .putExtra("productId", cached.getProductId()));
    }
}
