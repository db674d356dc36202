/*
 * Drives the loyalty screen of Theme7MainActivity under Robolectric. It checks which HTML page the
 * fragment's web view loads for each provider, how tapped links are routed, and how the page
 * changes after sign-up, login and sign-out. Each test starts from a stored shop config with link
 * handling on. It may add a provider integration through on and a signed-in user, then opens the
 * fragment from the navigation item. It reads results back through page (the last base URL and
 * data) and tap (the client's override answer plus the next started activity).
 */
package com.belrito;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belrito.base.activity.*;
import com.belrito.base.fragment.loyalty.CommonLoyaltyFragment;
import com.belrito.base.model.*;
import com.belrito.theme7.activity.Theme7MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;

import events.UserChangedEvent;

public class LoyaltyTest extends TestSupport {
    /**
     * Links under this prefix are still claimed and routed in linkRoutingOrder, although its host
     * differs from the configured shop domain.
     */
    static final String S = "https://s/";

    @Before
    public void reset() {
        var shop = new ShopConfig();
        shop.domain = shop.shopDomain = "shop.test";
        // linkRoutingOrder turns this off at its end to show that links are then left to the web
        // view.
        shop.linkHandlingEnabled = true;
        realm.insertOrUpdate(shop);
    }

    /**
     * values is appended straight after the channel key, so it must be empty or start with a
     * comma; on("smile", "") stores {"channelKey":"ck"}, and "ck" later shows up as
     * publishableKey.
     */
    static void on(String key, String values) {
        integration(key, "{\"channelKey\":\"ck\"" + values + "}");
    }

    /**
     * The customer gid ends in 7, which the pages show as "7"; app.login is set together with
     * signedIn.
     */
    void signIn() {
        var u = new User();
        u.customerId = "gid://shopify/Customer/7";
        u.email = "a@b.c";
        u.signedIn = app.login = true;
        realm.insertOrUpdate(u);
    }

    static CommonLoyaltyFragment open() {
        var m = start(Theme7MainActivity.class);
        click(m, R.id.loyaltyItem);
        idle();
        // The cast fails if anything other than the loyalty fragment sits in contentLayout after
        // the click.
        return (CommonLoyaltyFragment) m.getSupportFragmentManager().findFragmentById(R.id.contentLayout);
    }

    static String page(CommonLoyaltyFragment f) {
        var load = shadowOf(f.webView).getLastLoadDataWithBaseURL();
        // Returning "" before any load lets await conditions like contains("tk") simply stay false
        // instead of throwing.
        return load == null ? "" : load.baseUrl + " " + load.data;
    }

    static CustomerInfo info() {
        return com.belrito.base.util.AppSettings.getCustomerInfo();
    }

    static void has(String text, String... parts) {
        // The whole text is the failure message, so a failed check prints the full page.
        for (String p : parts) assertTrue(text, text.contains(p));
    }

    static Intent tap(CommonLoyaltyFragment f, String url, boolean taken) {
        // The first assertion checks whether the client claims the URL. The returned intent is
        // null when nothing was started, as the later assertNull calls rely on.
        assertEquals(taken, shadowOf(f.webView).getWebViewClient().shouldOverrideUrlLoading(f.webView, request(url)));
        return next(f.requireActivity());
    }

    @Test
    public void initsThenFilledPages() throws Exception {
        // The three placeholders are replaced, per the assertion below, by the integration token,
        // the quoted customer id and the quoted customer-info token.
        var server = serve("[TOKEN] [CUSTOMER_ID] [AUTH_TOKEN]");
        // androidUrl points the integration at the local server, so the page body is fetched from
        // it.
        on("loyaltylion", ",\"token\":\"tk\",\"androidUrl\":\"http://localhost:" + server.getAddress().getPort() + "\"");
        signIn();
        var f = open();
        await(() -> page(f).contains("tk"));
        server.stop(0);
        assertEquals("https://shop.test tk \"7\" \"" + info().token + "\"", page(f));
        // Setting the provider field directly makes the next reload use that provider's template.
        f.loyaltyProvider = "GROWAVE";
        var signUp = tap(f, S + "account/register", true);
        assertEquals(CommonSignUpActivity.class.getName(), signUp.getComponent().getClassName());
        assertEquals("loyalty", signUp.getStringExtra("from"));
        // A RESULT_OK from sign-up makes the fragment reload, now with the provider just set.
        shadowOf(f.requireActivity()).receiveResult(signUp, Activity.RESULT_OK, null);
        await(() -> page(f).contains("growaveConfig"));
        has(page(f), "timestamp: \"" + info().timestamp + "\", signature: \"" + info().token);
        // A login link with a query string still maps to the login activity.
        f.loyaltyProvider = "YOTPO";
        var login = tap(f, S + "account/login?to=facebook", true);
        assertEquals(CommonLoginActivity.class.getName(), login.getComponent().getClassName());
        shadowOf(f.requireActivity()).receiveResult(login, Activity.RESULT_OK, null);
        await(() -> page(f).contains("authenticated=\"true\""));
        has(page(f), "data-token=\"" + info().loyaltyId + "\"");
        realm.delete(User.class);
        EventBus.getDefault().post(new UserChangedEvent());
        // No await is needed: deleting the user and posting the event updates the page
        // synchronously.
        has(page(f), "authenticated=\"false\"");
        var before = shadowOf(f.webView).getLastLoadDataWithBaseURL();
        ((CommonLoyaltyFragment.JsBridge) shadowOf(f.webView).getJavascriptInterface("Android")).smileReady();
        // assertNotSame compares identity, so any new load after smileReady passes, even with
        // equal content.
        assertNotSame(before, shadowOf(f.webView).getLastLoadDataWithBaseURL());
    }

    @Test
    public void providerOrderAndFilling() {
        var f = open();
        assertEquals("https://shop.test 8", page(f) + f.requireActivity().findViewById(R.id.loyaltyItem).getVisibility());
        // keys and names pair by index; a fresh fragment's provider is checked after each key is
        // stored.
        String[] keys = {"yotpoloyalty", "growaveloyalty", "smile", "loyaltylion"}, names = {"YOTPO", "GROWAVE", "SMILE_IO", "LOYALTY_LION"};
        // Rows 0–3 are the signed-out pages in provider order, and rows 4–7 the same providers
        // after sign-in, read as expect[i + 4].
        String[][] expect = {{"authenticated=\"false\" data-email=\"\" data-id=\"\" data-token=\"\"", "loader/G\"", "id=\"910293\""},
                {"\"shop.test\", customerId: \"null\", timestamp: \"null\", signature: \"null\""}, {"publishableKey: \"ck\", customerToken: null"},
                {"customerId = null, customerEmail = null, authDate = null, authToken = null"},
                {"authenticated=\"true\" data-email=\"a@b.c\" data-id=\"7\" data-token=\"T\"", "<i>S</i>", "<i>W</i>"},
                {"customerId: \"7\", timestamp: \"99\", signature: \"T\""}, {"customerToken: \"T\""},
                {"customerId = \"7\", customerEmail = \"a@b.c\", authDate = \"D\", authToken = \"T\""}};
        for (int i = 0; i < 4; i++) {
            on(keys[i], ",\"guid\":\"G\",\"token\":\"tk\"");
            assertEquals(names[i], new CommonLoyaltyFragment().loyaltyProvider);
            f.loyaltyProvider = names[i];
            has(f.getLoyaltyHtml(null), expect[i]);
        }
        signIn();
        // Token T, date D and timestamp 99 fill the signed-in templates, for example customerId
        // "7", timestamp "99", signature "T".
        var info = new CustomerInfo();
        info.token = "T";
        info.authDate = "D";
        info.timestamp = 99L;
        realm.insertOrUpdate(info);
        // The expected row shows script and instanceId inserted into the page unescaped.
        on("yotpoloyalty", ",\"script\":\"<i>S</i>\",\"instanceId\":\"<i>W</i>\"");
        for (int i = 0; i < 4; i++) {
            f.loyaltyProvider = names[i];
            has(f.getLoyaltyHtml(null), expect[i + 4]);
        }
    }

    @Test
    public void linkRoutingOrder() {
        on("smile", "");
        var f = open();
        // A smile integration with no extra fields still shows the navigation item (0 is
        // View.VISIBLE).
        assertEquals(0, f.requireActivity().findViewById(R.id.loyaltyItem).getVisibility());
        var p = new CachedProduct();
        p.id = "P";
        p.handle = "kept";
        realm.insertOrUpdate(p);
        // A product path on a foreign host is claimed but opened as an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, tap(f, "https://facebook.com/products/kept", true).getAction());
        // A cached handle resolves to its stored id at once.
        assertEquals("P", tap(f, S + "products/kept", true).getStringExtra("productId"));
        // An uncached handle starts nothing at first; the next line waits for the lookup that
        // yields the gid.
        assertNull(tap(f, S + "products/stoneware-mug", true));
        assertEquals("gid://shopify/Product/1002", awaitNext(f.requireActivity()).getStringExtra("productId"));
        assertNull(tap(f, S + "pages/a", false));
        assertEquals("news", tap(f, S + "blogs/news", true).getStringExtra("blogId"));
        assertEquals("orders", tap(f, S + "account/orders/1", true).getStringExtra("from"));
        realm.where(ShopConfig.class).findFirst().linkHandlingEnabled = false;
        // With link handling off, even a cached product link is not claimed.
        assertNull(tap(f, S + "products/kept", false));
    }
}
