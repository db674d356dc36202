/*
 * Base for the app's Robolectric tests: a per-test reset of stored data, the login flag and the
 * EventBus, plus static helpers that start screens, click views, read visible text and dialogs,
 * and serve canned HTTP replies. Most waiting goes through await, which alternately advances the
 * paused main looper and sleeps the test thread so background work can post back. until adds an
 * assertion on top, and start also waits for a product detail screen's product.
 */
package com.belrito;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.webkit.WebResourceRequest;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.activity.BaseProductDetailActivity;
import com.belrito.base.model.*;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import shopify.GraphClient;

@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {
    /**
     * Opened once at class initialisation and shared by all tests; clearState empties its tables
     * instead of reopening it.
     */
    public static final Realm realm = Realm.getDefaultInstance();

    /** Runs the main looper (clock included) while stand-in threads work, until done holds (at most 200 rounds). */
    public static void await(BooleanSupplier done) {
        // Each round runs 50 ms of main-looper time, then parks the test thread 10 ms, so 200
        // rounds mean about 10 s of looper time and at least 2 s of real time. A timeout returns
        // silently, so callers check done themselves or use until.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            LockSupport.parkNanos(10_000_000);
        }
        idle();
    }

    public static void until(BooleanSupplier done) {
        await(done);
        Assert.assertTrue(done.getAsBoolean());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        // Its product loads in the background; after await's rounds the screen is returned even if
        // shopProduct is still null.
        if (a instanceof BaseProductDetailActivity) await(() -> ((BaseProductDetailActivity) a).shopProduct != null);
        return a;
    }

    public static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent();
        // Extras come as key, value pairs: ("id", "7", "tab", "2") puts id=7 and tab=2; an odd
        // count reads past the array on its last key and throws.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return start(screen, intent);
    }

    protected BelritoApplication app;
    protected SharedPreferences prefs;

    /** Empty stores, logged out, a fresh bus: screens of earlier tests (never destroyed) must not get this test's events. */
    @Before
    public void clearState() {
        for (Class<?> c : new Class[]{User.class, CustomerInfo.class, Integration.class, ShopConfig.class, PushNotification.class,
                Category.class, Product.class, CachedProduct.class, PendingReview.class}) realm.delete(c);
        app = BelritoApplication.instance;
        app.login = false;
        prefs = app.sharedPreferences;
        try {
            // EventBus.getDefault() builds a new bus whenever this field is null; any reflection
            // failure becomes an AssertionError before the test runs.
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static String signIn(GraphClient shop) {
        String email = UUID.randomUUID() + "@example.com";
        shop.customerCreate(email, "pw", "Ada", "Kaya");
        User user = new User();
        user.email = email;
        // Marks both the stored user and the app as logged in; clearState resets the app flag for
        // the next test.
        user.signedIn = BelritoApplication.instance.login = true;
        user.sessionToken = shop.login(email, "pw");
        realm.insertOrUpdate(user);
        return user.sessionToken;
    }

    public static Integration integration(String id, String values) {
        Integration integration = new Integration();
        integration.id = id;
        integration.active = true;
        integration.values = values;
        realm.insertOrUpdate(integration);
        return integration;
    }

    public static HttpServer serve(String body) throws IOException {
        // Port 0 lets the system pick a free port, read back through getAddress(); the caller must
        // stop the server.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", x -> {
            // Length 0 means a chunked reply, so any body size works; every path and method gets
            // the same 200 answer.
            x.sendResponseHeaders(200, 0);
            x.getResponseBody().write(body.getBytes());
            x.close();
        });
        server.start();
        return server;
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    public static Intent next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    public static Intent awaitNext(Activity screen) {
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return next(screen);
    }

    public static String nextScreen(Activity screen) {
        return next(screen).getComponent().getClassName();
    }

    public static View row(RecyclerView list, int position) {
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static WebResourceRequest request(String url) {
        // Only getUrl can be used: every call on the proxy answers with the parsed Uri, which fits
        // no other return type.
        return (WebResourceRequest) Proxy.newProxyInstance(TestSupport.class.getClassLoader(),
                new Class[]{WebResourceRequest.class}, (p, m, a) -> Uri.parse(url));
    }

    public static <T extends View> List<T> shown(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Depth-first, parent before children; isShown also needs every ancestor visible, so
        // children of a hidden group are searched but never added.
        if (type.isInstance(view) && view.isShown()) found.add(type.cast(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(shown(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    public static String text(View view) {
        StringBuilder s = new StringBuilder();
        for (TextView t : shown(view, TextView.class)) s.append(t.getText()).append('\n');
        return s.toString();
    }

    public static String dialogText() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    public static void shows(String text) {
        until(() -> dialogText().contains(text));
    }

    public static void ok(Dialog dialog) {
        // Clicks the first shown Button found depth-first; with none shown, get(0) throws
        // IndexOutOfBoundsException.
        shown(dialog.getWindow().getDecorView(), Button.class).get(0).performClick();
    }

    public static void ok() {
        ok(ShadowDialog.getLatestDialog());
    }
}
