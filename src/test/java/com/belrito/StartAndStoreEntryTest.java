/*
 * Covers app entry points: deep links routed through BranchActivity to the scan screen,
 * preview-token login and scan-screen buttons, preview-config error dialogs, the abandon-cart and
 * welcome push workers, and the ad-id fetcher. Tests share state through stored preferences and
 * realm rows. For example, a preview access token is loaded by the scan screen and a stored
 * notification is shown by the message button. Workers are built directly with an inline executor
 * and run with doWork, and their effect is read from the posted notification's content intent.
 */
package com.belrito;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.work.*;

import com.adjust.sdk.Adjust;
import com.belrito.base.activity.*;
import com.belrito.base.model.*;
import com.belrito.base.service.*;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.huawei.hms.ads.identifier.AdvertisingIdClient;

import org.junit.*;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

import advertising.HuaweiAdIdFetcher;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import tracking.ShopneyTracker;

public class StartAndStoreEntryTest extends TestSupport {
    /**
     * Holds the last BranchActivity so tests can check whether it finished.
     */
    Activity branch;

    /**
     * Returns the next started intent, or null when none was started.
     */
    Intent open(String query) {
        branch = start(BranchActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(query)));
        return next(branch);
    }

    @Test
    public void deepLinkOpensScanWithFirstKnownKey() {
        // Key priority is android deeplink path, then deeplink path, then canonical URL: all three
        // give "a", dropping a gives "d", and only c gives "c".
        var scan = open("belrito://o?%24canonical_url=c&%24deeplink_path=d&%24android_deeplink_path=a");
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        assertTrue(scan.getStringExtra("launchUrl").equals("a") && app.deepLinkUrl.equals("a") && branch.isFinishing());
        assertEquals("d", open("belrito://o?%24canonical_url=c&%24deeplink_path=d").getStringExtra("launchUrl"));
        assertEquals("c", open("belrito://o?%24canonical_url=c").getStringExtra("launchUrl"));
        // An unencoded $ in an https link is read the same way.
        assertEquals("collections/autumn-2025", open("https://belrito.app.link/autumn?$deeplink_path=collections/autumn-2025").getStringExtra("launchUrl"));
        // With no known key, scan still opens without launchUrl; a mailto link starts nothing and
        // the branch activity stays open.
        assertFalse(open("belrito://o").hasExtra("launchUrl"));
        assertNull(open("mailto:x"));
        assertFalse(branch.isFinishing());
    }

    void note(String id) {
        var n = new PushNotification();
        // Id, slug and title share one value, so the message text starts with it.
        n.id = n.storeSlug = n.title = id;
        realm.insertOrUpdate(n);
    }

    void previewLogin(ScanActivity s, String token) {
        click(s, R.id.profileButton);
        var login = next(s);
        var l = start(CommonPreviewLoginActivity.class, login);
        l.tokenText.setText(token);
        click(l, R.id.loginButton);
        // The login activity's result code and intent are fed back to the scan screen, and the
        // helper then waits for its progress bar to hide.
        shadowOf(s).receiveResult(login, shadowOf(l).getResultCode(), shadowOf(l).getResultIntent());
        until(() -> s.progressBar.getVisibility() == View.GONE);
    }

    @Test
    public void previewTokensAndScanEntries() {
        note("abandonCart");
        prefs.edit().putString("previewAccessToken", "pv-7c1e2a").putString("multiStoreSelectedStore", "s").commit();
        var s = start(ScanActivity.class);
        click(s, R.id.loadButton);
        until(() -> s.shopNameText.getText().toString().startsWith("Belrito Demo"));
        // Loading the stored token sets hasPreview and keeps the selected store.
        assertTrue(prefs.getBoolean("hasPreview", false) && prefs.contains("multiStoreSelectedStore"));
        previewLogin(s, "pv-unknown");
        // An unknown token hides both preview layouts and clears hasPreview; a valid one shows the
        // preview and removes multiStoreSelectedStore.
        assertFalse(s.previewLayout.isShown() || s.previewInfoLayout.isShown() || prefs.getBoolean("hasPreview", true));
        previewLogin(s, "pv-7c1e2a");
        assertTrue(s.previewLayout.isShown() && !prefs.contains("multiStoreSelectedStore"));
        click(s, R.id.messageButton);
        assertTrue(s.messageText.getText().toString().startsWith("abandonCart"));
        click(s, R.id.pushButton);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, next(s).getAction());
    }

    @Test
    public void configErrorsTryAgainAndOpenShopWeb() {
        // A stored shop domain adds the shop-web option to the no-connection dialog, as the end of
        // the test shows.
        prefs.edit().putString("previewShopDomain", "belrito-demo.myshopify.com").commit();
        var p = start(PreviewConfigActivity.class);
        var generic = ShadowDialog.getLatestDialog();
        shows(p.getString(R.string.ann_error_has_occured));
        app.previewConfig = "{}";
        var expired = new User();
        expired.sessionToken = "expired";
        realm.insertOrUpdate(expired);
        // With a config now set and a user holding session token "expired", confirming the generic
        // error retries and yields the no-connection dialog.
        ok(generic);
        shows(p.getString(R.string.no_connection_500_pop_up));
        var connection = ShadowDialog.getLatestDialog();
        // Confirming retries again; the test waits for a newer dialog, and both earlier ones are
        // closed.
        ok(connection);
        until(() -> ShadowDialog.getLatestDialog() != connection);
        assertFalse(generic.isShowing() || connection.isShowing());
        var web = new ArrayList<View>();
        String shopWeb = p.getString(R.string.no_connection_shop_web);
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(web, shopWeb, View.FIND_VIEWS_WITH_TEXT);
        // The shop-web button opens the domain over https and finishes the activity.
        web.get(0).performClick();
        assertEquals("https://belrito-demo.myshopify.com", next(p).getDataString());
        assertTrue(p.isFinishing());
        var last = ShadowDialog.getLatestDialog();
        prefs.edit().remove("previewShopDomain").commit();
        // With the domain removed, the next dialog has no shop-web option.
        p.load();
        until(() -> ShadowDialog.getLatestDialog() != last);
        assertFalse(dialogText().contains(shopWeb));
    }

    Intent run(Class<? extends Worker> worker, String tag) throws Exception {
        // Runnable::run as executor runs work inline. The worker is made through its (Context,
        // WorkerParameters) constructor.
        worker.getConstructor(Context.class, WorkerParameters.class).newInstance(app, new WorkerParameters(UUID.randomUUID(), Data.EMPTY, List.of(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, WorkerFactory.getDefaultWorkerFactory(), null, null)).doWork();
        // The notification is looked up by tag and id 1; the result is its saved content intent,
        // or null when none was posted.
        var n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(tag, 1);
        return n == null ? null : shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void abandonCartAndWelcomePushNotifications() throws Exception {
        note("abandonCart");
        // Before any preview store is loaded, nothing is posted under this tag.
        assertNull(run(AbandonWorker.class, "abandonCart"));
        prefs.edit().putString("previewAccessToken", "pv-7c1e2a").commit();
        var s = start(ScanActivity.class);
        click(s, R.id.loadButton);
        until(s.previewLayout::isShown);
        click(s, R.id.previewLayout);
        // Opening the preview config from the scan screen loads the store, after which the worker
        // posts an intent back to the scan screen flagged abandonCart.
        start(PreviewConfigActivity.class, next(s));
        var open = run(AbandonWorker.class, "belrito-demo");
        assertTrue(open.getComponent().getClassName().endsWith("ScanActivity") && open.getBooleanExtra("abandonCart", false));
        // The three event lists are cleared so index 0 is the welcome push event.
        ShopneyTracker.getInstance().events.clear();
        Adjust.trackedEvents.clear();
        FirebaseAnalytics.logged.clear();
        assertTrue(run(WelcomePushWorker.class, "belrito-demo").getBooleanExtra("welcomePush", false));
        app.getSystemService(NotificationManager.class).cancelAll();
        // Even after cancelling, a second run posts nothing.
        assertNull(run(WelcomePushWorker.class, "belrito-demo"));
        String id = prefs.getString("welcomePushId", "");
        // The push id stored in preferences is the one sent to each tracker.
        assertEquals(id, ShopneyTracker.getInstance().events.get(0).second.get("pushId"));
        assertEquals(id, Adjust.trackedEvents.get(0).callbackParameters.get("pushId"));
        assertEquals(id, FirebaseAnalytics.logged.get(0).second.getString("pushId"));
    }

    AdvertisingIdClient.Info adId() throws InterruptedException {
        // runBlocking on an empty context lets the test call the suspending fetch directly.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new HuaweiAdIdFetcher(app).fetch(c));
    }

    @Test
    public void adIdFromProviderElseNull() throws Exception {
        AdvertisingIdClient.provider = c -> new AdvertisingIdClient.Info("hms-42");
        assertEquals("hms-42", adId().getId());
        AdvertisingIdClient.provider = c -> { throw new IllegalStateException("HMS down"); };
        // When the provider throws, fetch returns null instead of propagating the error.
        assertNull(adId());
    }
}
