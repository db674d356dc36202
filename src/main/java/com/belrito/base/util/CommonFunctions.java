/*
 * Static helpers shared across the app: parsing shop ids and prices, mapping screen names to
 * activities, opening blog and store links, keyboard and web view setup, and background calls that
 * report through ResponseListener. Several helpers read or change shared state on
 * BelritoApplication.instance, such as the cart, login flag, addresses and shared preferences, and
 * read shop settings from the default Realm. getActivityClass is the name-to-screen table that the
 * navigation helpers here and in other classes go through. The background helpers call their
 * listener on a worker thread, so a listener that touches views must switch to the UI thread
 * itself.
 */
package com.belrito.base.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.BlogArticleDetailActivity;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonBlogActivity;
import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.model.CountrySettings;
import com.belrito.base.model.CustomerInfo;
import com.belrito.base.model.ShopConfig;
import com.belrito.base.model.User;
import com.belrito.base.service.ResponseListener;
import com.belrito.theme7.activity.Theme7MainActivity;
import com.belrito.theme7.activity.Theme7ProductDetailActivity;

import events.UserChangedEvent;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.UUID;
import java.util.function.Supplier;

import shopify.GraphError;
import shopify.ID;
import shopify.Storefront;

public final class CommonFunctions {

    /**
     * True only when the type segment is present and another segment follows it; /products/shirt
     * matches "products", but a path ending in /products does not.
     */
    public static boolean isUrlOfType(Uri uri, String type) {
        List<String> segments = uri.getPathSegments();
        int i = segments.indexOf(type);
        return i >= 0 && i < segments.size() - 1;
    }

    public static String parseShopifyId(String id) {
        String gid = normalizeId(id);
        return gid.substring(gid.lastIndexOf('/') + 1).split("\\?")[0];
    }

    // Ids the shop sends Base64-encoded become plain "gid://" ids.
    public static String normalizeId(String id) {
        // Null and already-plain ids pass through unchanged.
        if (id == null || id.startsWith("gid://")) return id;
        try {
            String decoded = new String(Base64.decode(id, Base64.DEFAULT), StandardCharsets.UTF_8);
            return decoded.startsWith("gid://") ? decoded : id;
        } catch (IllegalArgumentException e) {
            // Base64.decode throws IllegalArgumentException on bad input, and the id is then
            // returned unchanged.
            return id;
        }
    }

    public static long numericId(ID id) {
        // Throws NumberFormatException when the last id segment is not a whole number.
        return Long.parseLong(parseShopifyId(id.toString()));
    }

    public static ProgressDialog createProgressDialog(FragmentActivity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        // Not cancelable, so the back button cannot close it; whoever shows it must dismiss it.
        dialog.setCancelable(false);
        return dialog;
    }

    public static String getBasketId() {
        Storefront.Cart cart = BelritoApplication.instance.cart;
        // Null when no cart exists, for example after clearSession.
        return cart == null ? null : cart.getId().toString();
    }

    public static float parsePrice(String price) {
        return (float) parsePriceAsDouble(price);
    }

    public static double parsePriceAsDouble(String price) {
        // Null, empty or unparsable input yields 0. A comma is read as the decimal separator, so
        // "12,50" parses as 12.5.
        if (TextUtils.isEmpty(price)) return 0;
        try {
            return Double.parseDouble(price.replace(",", "."));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void openBlogUrl(Uri uri, Context context, Boolean finish) {
        List<String> segments = uri.getPathSegments();
        int i = segments.indexOf("blogs");
        Intent intent;
        // For /blogs/news/my-post, i is 0 and the size of 3 is more than 2, so article "my-post"
        // opens. A path ending in /blogs/news opens blog "news", and a path with no blog segment
        // after "blogs" passes an empty blog id.
        if (i >= 0 && segments.size() > i + 2) {
            intent = new Intent(context, BlogArticleDetailActivity.class).putExtra("articleId", segments.get(i + 2));
        } else {
            String blog = i >= 0 && segments.size() > i + 1 ? segments.get(i + 1) : "";
            intent = new Intent(context, CommonBlogActivity.class).putExtra("blogId", blog).putExtra("blogName", blog);
        }
        context.startActivity(intent);
        // Only an Activity can be finished, so a plain Context is left alone.
        if (finish && context instanceof Activity) ((Activity) context).finish();
    }

    public static void openOrders(FragmentActivity activity, Boolean finish) {
        // Opens the configured home screen class, marked with "from" = "orders" for that screen to
        // read.
        activity.startActivity(new Intent(activity, getActivityClass(getHomeScreen(), true)).putExtra("from", "orders"));
        if (finish) activity.finish();
    }

    public static String buildHtml(String body) {
        // The viewport meta tag makes the fragment render at device width; a null body gives an
        // empty page.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>"
                + (body == null ? "" : body) + "</body></html>";
    }

    public static void showKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Does nothing when no view has focus, because showSoftInput needs a target view.
        if (view != null) ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Activity activity) {
        // Falls back to the decor view so a window token is still available when nothing has
        // focus.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String formatUrl(String url) {
        if (url == null) return "";
        url = url.trim();
        return url.isEmpty() || url.startsWith("http://") || url.startsWith("https://") ? url : "https://" + url;
    }

    public static void fetchUrlContent(String url, ResponseListener listener) {
        // The request runs on a new thread, and the listener is called on that thread.
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(formatUrl(url)).openConnection();
                // A status of 400 or above is reported as failure with the server's status
                // message, and the body is not read.
                if (connection.getResponseCode() >= 400) {
                    listener.onResponse(false, connection.getResponseMessage());
                    return;
                }
                // The "\\A" delimiter makes next() return the whole body as one token, and an
                // empty body gives "".
                try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                    listener.onResponse(true, scanner.hasNext() ? scanner.next() : "");
                }
            } catch (Exception e) {
                // String.valueOf turns a null exception message into the text "null".
                listener.onResponse(false, String.valueOf(e.getMessage()));
            }
        }).start();
    }

    // Runs a shop call on a background thread; the listener gets (true, its answer) or (false, the error's message).
    public static void inBackground(Supplier<Object> call, ResponseListener listener) {
        new Thread(() -> {
            try {
                listener.onResponse(true, call.get());
            } catch (GraphError e) {
                listener.onResponse(false, e.getMessage());
            }
        }).start();
    }

    public static String getPickUpLocationHandle() {
        // Empty string when nothing has been saved.
        return BelritoApplication.instance.sharedPreferences.getString("pickUpLocation", "");
    }

    public static Class getActivityClass(String name, boolean themed) {
        // Unknown names, including the "home" default from getHomeScreen, map to
        // Theme7MainActivity; themed matters only for "productDetail".
        switch (name) {
            case "basket": return CommonBasketActivity.class;
            case "checkout": return CommonCheckoutActivity.class;
            case "productDetail": return themed ? Theme7ProductDetailActivity.class : CustomizeProductDetailActivity.class;
            case "category": return CommonCategoryActivity.class;
            default: return Theme7MainActivity.class;
        }
    }

    public static String getHomeScreen() {
        String home = AppSettings.getShopConfig(Realm.getDefaultInstance()).homeScreen;
        // Falls back to "home" when the shop config leaves the field empty.
        return TextUtils.isEmpty(home) ? "home" : home;
    }

    public static void processText(ValueCallback<String> receiver, String text) {
        // A null receiver or null text does nothing; otherwise the receiver gets the trimmed text.
        if (receiver != null && text != null) receiver.onReceiveValue(text.trim());
    }

    public static void configureWebView(WebView webView) {
        if (webView == null) return;
        // Turns on JavaScript and DOM storage, and uses wide viewport with overview mode so pages
        // fit the screen width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String getUniqueId() {
        BelritoApplication app = BelritoApplication.instance;
        String id = app.sharedPreferences.getString("uniqueId", null);
        // The id is generated once and saved with commit, so later calls and later launches return
        // the same id.
        if (id == null) {
            id = UUID.randomUUID().toString();
            app.sharedPreferences.edit().putString("uniqueId", id).commit();
        }
        return id;
    }

    public static List<Storefront.Directive> getContextDirectives() {
        // Uses the CountrySettings country when it is set, otherwise the device locale's country;
        // the language always comes from the device locale.
        String country = TextUtils.isEmpty(CountrySettings.countryCode) ? Locale.getDefault().getCountry() : CountrySettings.countryCode;
        return Collections.singletonList(new Storefront.Directive(country, Locale.getDefault().getLanguage()));
    }

    public static void logout() {
        BelritoApplication app = BelritoApplication.instance;
        Realm realm = Realm.getDefaultInstance();
        // Stored user and customer records are deleted in one transaction before the in-memory
        // login state is cleared, and UserChangedEvent then tells subscribers.
        realm.executeTransaction(r -> {
            r.delete(User.class);
            r.delete(CustomerInfo.class);
        });
        app.login = false;
        app.defaultAddress = null;
        app.selectedAddress = null;
        EventBus.getDefault().post(new UserChangedEvent());
    }

    public static void clearSession(LoadCallback callback) {
        BelritoApplication app = BelritoApplication.instance;
        app.cart = null;
        app.selectedAddress = null;
        // Drops the cart, the selected address and the saved discount and gift code lists, then
        // reports true to the callback straight away.
        app.sharedPreferences.edit().remove("discountCodeList").remove("giftCodeList").commit();
        if (callback != null) callback.onResult(true);
    }

    public static int getAccentColor() {
        ShopConfig config = AppSettings.getShopConfig(Realm.getDefaultInstance());
        // Uses the shop's accent color when set, otherwise the app resource; Color.parseColor
        // throws IllegalArgumentException on a malformed value.
        return TextUtils.isEmpty(config.accentColor) ? BelritoApplication.instance.getResources().getColor(R.color.accent)
                : Color.parseColor(config.accentColor);
    }

    public static int getFontStringId(Context context, String weight) {
        // Only "MEDIUM" picks the medium font; any other weight, including null, gets regular.
        return "MEDIUM".equals(weight) ? R.string.font_medium : R.string.font_regular;
    }

    public static String getFont(Context context, String weight) {
        return context.getString(getFontStringId(context, weight));
    }

    public static void handleHeaderClick(Theme7MainActivity activity) {
        // CLEAR_TOP with SINGLE_TOP brings an existing home instance forward and closes the
        // activities above it, instead of stacking another copy.
        activity.startActivity(new Intent(activity, getActivityClass(getHomeScreen(), true))
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    public static void openProductList(Context context, String listType, String categoryId, String title,
                                       String query, String sortType, String menuType) {
        // Every list parameter is passed as an extra, nulls included.
        context.startActivity(new Intent(context, getActivityClass("category", false)).putExtra("listType", listType)
                .putExtra("categoryId", categoryId).putExtra("title", title).putExtra("query", query)
                .putExtra("sortType", sortType).putExtra("menuType", menuType));
    }

    public static void openStoreDomain(Context context, String domain) {
        // Hands the domain, with https added when it has no scheme, to whichever app handles a
        // view intent.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(formatUrl(domain))));
    }
}
