/*
 * Exercises product, web view and checkout screens: basket limits, sharing, favourites, chat
 * entry, link routing in descriptions, the showcase URL page with its bottom bar and JavaScript
 * bridge, tab layout by page count, web checkout, pick-up and blog articles. Each test starts from
 * a stored shop with domain shop.test. The kept shop instance is changed in place to toggle share
 * options or point the domain at a local server. next(Activity, String) reduces a started intent
 * to its simple class name and one extra, so most checks compare one short string. preview
 * installs a JSON preview config before starting PreviewConfigActivity.
 */
package com.belrito;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.*;

import com.belrito.base.activity.*;
import com.belrito.base.fragment.*;
import com.belrito.base.model.*;
import com.belrito.theme7.activity.Theme7ProductDetailActivity;
import com.belrito.theme7.fragment.Theme7CategoryFragment;

import org.junit.*;
import org.robolectric.shadows.ShadowDialog;

import java.io.*;


public class ProductAndWebTest extends TestSupport {
  static final String P = "gid://shopify/Product/100", DETAIL = "Theme7ProductDetailActivity ";
  /**
   * The instance is kept so tests can change flags such as webUrlShareEnabled and domain after it
   * is stored.
   */
  final ShopConfig shop = new ShopConfig();

  @Before
  public void reset() {
    shop.domain = "shop.test";
    realm.insertOrUpdate(shop);
  }

  static String next(Activity a, String key) {
    Intent i = awaitNext(a);
    Object v = i.hasExtra(key) ? i.getExtras().get(key) : null;
    // The regex strips the package name, String[] extras are joined with commas, and a missing key
    // prints "null", e.g. "CommonBasketActivity null".
    return i.getComponent().getClassName().replaceAll(".*\\.", "") + " " + (v instanceof String[] ? String.join(",", (String[]) v) : v);
  }

  static String shared(Activity a) {
    click(a, R.id.shareButton);
    // The share button starts a chooser, so the shared text is read from the intent wrapped in
    // EXTRA_INTENT.
    return awaitNext(a).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
  }

  Intent preview(String config) {
    // The config is wrapped in braces, and the returned intent is whatever the preview activity
    // starts next.
    app.previewConfig = "{" + config + "}";
    return awaitNext(start(PreviewConfigActivity.class));
  }

  Intent checkout(String config) {
    preview(config);
    var b = start(CommonBasketActivity.class);
    click(b, R.id.checkoutButton);
    return awaitNext(b);
  }

  @Test
  public void basketShareFavouriteChatAndLinks() throws Exception {
    var c = start(CustomizeProductDetailActivity.class, "productId", P + 2);
    // A quantity of 99999 raises a dialog and starts nothing; a quantity of 2 opens the basket.
    c.quantityText.setText("99999");
    click(c, R.id.addButton);
    await(() -> ShadowDialog.getLatestDialog() != null);
    assertNull(shadowOf(c).getNextStartedActivity());
    c.quantityText.setText("2");
    click(c, R.id.addButton);
    assertEquals("CommonBasketActivity null", next(c, ""));
    var a = start(Theme7ProductDetailActivity.class, "productId", P + 2);
    Product p = a.product;
    // With no image, the share is text only: title, newline, deep link URL.
    p.imageUrl = null;
    assertEquals(p.title + "\n" + p.deepLinkUrl, shared(a));
    assertTrue(tracking.ShopneyTracker.getInstance().events.toString().contains("Pair{SHARE {"));
    shop.webUrlShareEnabled = true;
    String web = p.title + "\n" + p.webUrl;
    assertEquals(web, shared(a));
    try (var out = new FileOutputStream(p.imageUrl = a.getCacheDir() + "/p")) {
      Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    click(a, R.id.shareButton);
    Intent image = awaitNext(a).getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(web + "image/*", image.getStringExtra(Intent.EXTRA_TEXT) + image.getType());
    assertNotNull(image.getParcelableExtra(Intent.EXTRA_STREAM));
    assertEquals(1, new File(a.getCacheDir(), "image_manager_disk_cache").list().length);
    // An appsflyer integration with a template id switches the shared link to a onelink URL.
    integration("appsflyer", "{\"templateId\":\"T7\"}");
    assertTrue(shared(a).startsWith(p.title + "\nhttps://app.onelink.me/T7?"));
    for (boolean on : new boolean[]{true, false}) {
      click(a, R.id.favoriteView);
      // The first click gives "truetrue" (stored and shown as favourite), and the second gives
      // "falsefalse".
      assertEquals("" + on + on, "" + realm.where(Product.class).findFirst().favorite + a.favoriteView.isActivated());
    }
    assertEquals(P + 2, Theme7CategoryFragment.changedProductId);
    // Logged out, chat opens login; after app.login is set, it opens the message screen, both
    // carrying the product id.
    for (String s : new String[]{"CommonLoginActivity ", "MessageScreenActivity "}) {
      click(a, R.id.chatButton);
      assertEquals(s + P + 2, next(a, "productId"));
      app.login = true;
    }
    String category = "categoryId CommonCategoryActivity ";
    // Each entry is split on its first two spaces: path, extra key, expected result.
    // "collections/all" maps to the category screen with a null id, and an unknown product falls
    // back to the showcase URL screen with the full URL.
    for (String link : new String[]{"collections/clothing " + category + "gid://shopify/Collection/3001", "collections/all " + category + null,
        "products/linen-shirt productId " + DETAIL + P + 3, "products/stoneware-mug productIdList " + DETAIL + P + 2,
        "products/nope url CommonShowcaseUrlActivity https://shop.test/products/nope"}) {
      String[] s = link.split(" ", 3);
      assertTrue(shadowOf(a.descriptionView).getWebViewClient().shouldOverrideUrlLoading(a.descriptionView, request("https://shop.test/" + s[0])));
      assertEquals(s[2], next(a, s[1]));
    }
  }

  @Test
  public void showcaseUrlBarFetchLinksAndForward() {
    var a = start(CommonShowcaseUrlActivity.class, "url", "shop.test/a");
    WebView w = a.webView;
    // Scrolling down starts hiding the bar; the test waits for that to finish before scrolling
    // back.
    w.scrollTo(0, 100);
    await(() -> !a.isHidingBottomBar);
    w.scrollTo(0, 0);
    assertEquals(8, a.bottomBar.getVisibility());
    shadowOf(w).setCanGoBack(true);
    w.scrollTo(0, 100);
    w.scrollTo(0, 50);
    // With no history the bar stays gone at the top. Once the view can go back, scrolling up from
    // 100 to 50 shows it (0).
    assertEquals(0, a.bottomBar.getVisibility());
    var page = (CommonShowcaseUrlActivity.ShowcaseUrlCallbackHolder) shadowOf(w).getJavascriptInterface("app");
    // An unknown collection raises an error dialog. The home collection passed as the second
    // argument caches products and leaves no dialog showing.
    page.fetchPage("shop.test/collections/nope", null, 1);
    await(() -> ShadowDialog.getLatestDialog() != null);
    ShadowDialog.getLatestDialog().dismiss();
    page.fetchPage(null, "shop.test/collections/home", 1);
    await(() -> realm.where(CachedProduct.class).findFirst() != null);
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    page.openUrl("https://shop.test/products/stoneware-mug", "Mug");
    assertEquals(DETAIL + P + 2, next(a, "productId"));
    // Close goes back while history exists and finishes the activity otherwise.
    for (boolean history : new boolean[]{true, false}) {
      shadowOf(w).setCanGoBack(history);
      click(a, R.id.closeButton);
      assertEquals(history, !a.isFinishing());
    }
    var h = start(FragmentHostActivity.class, "fragment", CommonUrlFragment.class.getName());
    w = ((CommonUrlFragment) h.fragment).webView;
    shadowOf(w).pushEntryToHistory("a");
    shadowOf(w).pushEntryToHistory("b");
    w.goBack();
    click(h, R.id.forwardButton);
    click(h, R.id.forwardButton);
    // Two forward clicks after one goBack produce only one goForward call.
    assertEquals(1, shadowOf(w).getGoForwardInvocations());
  }

  @Test
  public void tabModeAndVisibilityByPageCount() {
    // For example, 1 page gives fixed mode and GONE; 3 pages give fixed unless scrollable; 4 pages
    // give scrollable mode anyway.
    for (int[] c : new int[][]{{1, 0, 1, 8}, {3, 0, 1, 0}, {3, 1, 0, 0}, {4, 0, 0, 0}}) { // pages, scrollable, mode, visibility
      String g = "g" + c[0] + c[1], json = "showcases:[{id:" + g + ",scrollable:" + (c[1] == 1) + "}";
      // Builds one group showcase plus c[0] children, e.g. ids g30, g300, g301, g302.
      for (int n = 0; n < c[0]; n++) json += ",{id:" + g + n + ",groupId:" + g + "}";
      var m = start(com.belrito.theme7.activity.Theme7MainActivity.class, preview(json + "]"));
      click(m, R.id.showcasesItem);
      idle();
      com.google.android.material.tabs.TabLayout tabs = m.findViewById(R.id.tabLayout);
      assertArrayEquals(g, new int[]{c[0], c[2], c[3]}, new int[]{tabs.getTabCount(), tabs.getTabMode(), tabs.getVisibility()});
    }
  }

  @Test
  public void webCheckoutPickUpAndContent() throws Exception {
    // checkoutType 1 routes checkout to the web checkout screen.
    var i = checkout("checkoutType:1");
    assertEquals(CommonWebCheckoutActivity.class.getName(), i.getComponent().getClassName());
    var a = start(CommonWebCheckoutActivity.class, i);
    var w = shadowOf(a.webView);
    w.performSuccessfulPageLoadClientCallbacks();
    // Loading the thank-you URL makes the home button appear.
    a.webView.loadUrl("thank_you");
    await(a.homeButton::isShown);
    for (boolean history : new boolean[]{true, false}) {
      w.setCanGoBack(history);
      click(a, R.id.backButton);
    }
    // Only the press with history calls goBack, and the press without history does not finish the
    // activity.
    assertEquals(1, w.getGoBackInvocations());
    assertFalse(a.isFinishing());
    // The first home press passes from "order"; once a pending review is stored, the next passes
    // "review".
    for (String from : new String[]{"order", "review"}) {
      a.homeButton.performClick();
      assertEquals("Theme7MainActivity " + from, next(a, "from"));
      realm.insertOrUpdate(new PendingReview());
    }
    var p = start(CommonPickUpActivity.class, i = checkout("checkoutType:1,pickUpLocation:'main.store'"));
    assertEquals(CommonPickUpActivity.class.getName(), i.getComponent().getClassName());
    w = shadowOf(p.webView);
    click(p, R.id.pickUpButton);
    // The pick-up button loads a script that clicks the third list item's button. The location
    // button then evaluates a selector with the store name's dot escaped.
    assertTrue(w.getLastLoadedUrl().matches("javascript:.*li:nth-child.3. > button'.\\.click.*"));
    click(p, R.id.locationButton);
    assertTrue(w.getLastEvaluatedJavascript().contains("=\"main\\.store\"]').click"));
    // Completing that evaluation runs the continue-button script.
    w.getLastEvaluatedJavascriptCallback().onReceiveValue(null);
    assertTrue(w.getLastEvaluatedJavascript().contains("#continue_button')"));
    var article = app.getGraphClient().articles(null, null, 1).articles.get(0);
    var server = serve("live");
    shop.domain = "http://localhost:" + server.getAddress().getPort();
    // The first pass reads the article body from the local server; once it is stopped, the second
    // pass falls back to the stored contentHtml.
    for (String shown : new String[]{">live<", article.contentHtml}) {
      var b = start(BlogArticleDetailActivity.class, "articleId", article.handle);
      await(() -> shadowOf(b.webView).getLastLoadDataWithBaseURL() != null);
      assertTrue(shadowOf(b.webView).getLastLoadDataWithBaseURL().data.contains(shown));
      server.stop(0);
    }
  }
}
