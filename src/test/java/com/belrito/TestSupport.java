package com.belrito;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belrito.base.model.User;

import org.greenrobot.eventbus.EventBus;
import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import shopify.GraphClient;

/** Shared steps of the Robolectric tests. */
public final class TestSupport {
    /** Runs the main looper (clock included) until done holds, while stand-in threads work; at most 200 rounds of 50 ms. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            java.util.concurrent.locks.LockSupport.parkNanos(10_000_000);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs a new customer of the shop in (Realm user + app flag); returns its session token. */
    public static String signIn(GraphClient shop) {
        String email = UUID.randomUUID() + "@example.com";
        shop.customerCreate(email, "pw", "Ada", "Kaya");
        User user = new User();
        user.email = email;
        user.signedIn = BelritoApplication.instance.login = true;
        user.sessionToken = shop.login(email, "pw");
        Realm.getDefaultInstance().insertOrUpdate(user);
        return user.sessionToken;
    }

    /** The dialog's first shown button (its action). */
    public static Button button(View view) {
        if (view instanceof Button && view.isShown()) return (Button) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static final List<Activity> started = new ArrayList<>();

    /** Starts a screen as Android does (intent may be null); endAll() takes it off the event bus again. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        started.add(a);
        return a;
    }

    /** Takes the screens start() started off the event bus, so a later test's events can't reach them. */
    public static void endAll() {
        started.clear();
        try { // a fresh default bus: screens of earlier tests (never destroyed) must not get this test's events
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** await, then fails unless done holds. */
    public static void until(BooleanSupplier done) {
        await(done);
        Assert.assertTrue(done.getAsBoolean());
    }

    /** The shown texts of the latest dialog. */
    public static String dialogText() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Waits until the latest dialog shows text; fails if it never does. */
    public static void shows(String text) {
        until(() -> dialogText().contains(text));
    }

    /** The shown texts under view, one a line. */
    public static String text(View view) {
        StringBuilder s = new StringBuilder(view instanceof TextView && view.isShown() ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) s.append(text(((ViewGroup) view).getChildAt(i)));
        return s.toString();
    }

    /** A link tap, as a WebViewClient gets it. */
    public static android.webkit.WebResourceRequest request(String url) {
        return (android.webkit.WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(TestSupport.class.getClassLoader(),
                new Class[]{android.webkit.WebResourceRequest.class}, (p, m, a) -> android.net.Uri.parse(url));
    }

    public static Button button(Dialog dialog) {
        return button(dialog.getWindow().getDecorView());
    }

    /** The next screen the activity started, or null. */
    public static Intent next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The class name of the next screen the activity started. */
    public static String nextScreen(Activity screen) {
        return next(screen).getComponent().getClassName();
    }

    /** Taps the latest dialog's action button. */
    public static void ok() {
        button(ShadowDialog.getLatestDialog()).performClick();
    }

    /** The list's row at position, once laid out. */
    public static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
