/*
 * Article screen. It looks up the article from the articleId extra on a worker thread, closes when
 * nothing is found, and otherwise shows the title. It then fetches the article's page on the shop
 * domain and passes the result, together with the article's stored HTML, to a WebViewLoadCallback
 * on the UI thread.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.belrito.R;
import com.belrito.base.util.AppSettings;
import com.belrito.base.util.CommonFunctions;

import io.realm.Realm;
import shopify.Storefront;

public class BlogArticleDetailActivity extends BelritoBaseActivity {
    public TextView titleText;
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_article_detail);
        titleText = findViewById(R.id.titleText);
        webView = findViewById(R.id.webView);
        String articleId = getIntent().getStringExtra("articleId");
        new Thread(() -> {
            Storefront.Article found = findArticle(articleId);
            runOnUiThread(() -> show(found));
        }).start();
    }

    public void show(Storefront.Article found) {
        if (found == null) {
            finish();
            return;
        }
        titleText.setText(found.title);
        WebViewLoadCallback page = new WebViewLoadCallback(webView, found.contentHtml);
        String domain = AppSettings.getShopConfig(Realm.getDefaultInstance()).getDomain();
        // For example, blog handle news and article handle hello request the domain plus
        // /blogs/news/hello. The response is moved to the UI thread before WebViewLoadCallback
        // uses the WebView.
        CommonFunctions.fetchUrlContent(domain + "/blogs/" + found.blogHandle + "/" + found.handle,
                (success, args) -> runOnUiThread(() -> page.onResponse(success, args)));
    }

    public static Storefront.Article findArticle(String idOrHandle) {
        Storefront.Article found = graph().article(idOrHandle);
        if (found != null) return found;
        // Fallback when the value is not an id: loads every article with an Integer.MAX_VALUE
        // limit and returns the first whose handle matches, or null. Both lookups go through the
        // GraphClient, and the callers here run this on worker threads.
        for (Storefront.Article a : graph().articles(null, null, Integer.MAX_VALUE).articles) {
            if (a.handle.equals(idOrHandle)) return a;
        }
        return null;
    }
}
