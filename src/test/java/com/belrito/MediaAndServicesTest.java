/*
 * Collects checks on assorted app and library pieces under Robolectric: player seek buttons, DRM
 * preacquire and event dispatch, request batch callback order, a view-text recorder, camera
 * rotation with tracking sessions, background service tasks, and small view helpers. Several tests
 * push results into got and compare its whole contents, so arrival order is part of each
 * assertion. idleSecond advances the main looper by one second so that posted work runs before a
 * check.
 */
package com.belrito;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.*;
import android.view.View;
import android.widget.*;

import com.belrito.base.activity.*;
import com.belrito.base.fragment.TolstoyFragment;
import com.belrito.base.model.*;
import com.belrito.base.service.*;
import com.facebook.*;
import com.google.android.exoplayer2.drm.*;
import com.belrito.theme7.activity.Theme7MainActivity;
import com.uxcam.internals.*;

import org.junit.Test;

import java.util.*;

import app.checkout.callbacks.ViewUtilsKtKt;
import app.tasks.*;
import app.ui.*;

public class MediaAndServicesTest extends TestSupport {
  /**
   * JUnit makes a new instance per test, so each test starts with an empty list.
   */
  final List<Object> got = new ArrayList<>();

  static void idleSecond() {
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
  }

  /**
   * Opens the main activity and switches to the tolstoy item, whose visibility depends on the
   * tolstoy integration.
   */
  static Theme7MainActivity tolstoy() {
    var m = start(Theme7MainActivity.class);
    click(m, R.id.tolstoyItem);
    idle();
    return m;
  }

  @Test
  public void seekTenSeconds() {
    var a = start(VideoPlayerActivity.class);
    // Forward adds ten seconds, 25000 to 35000; two rewinds take 35000 back to 15000.
    a.player.position = 25000;
    click(a, R.id.forwardButton);
    assertEquals(35000, a.player.getCurrentPosition());
    for (int n = 0; n < 2; n++) click(a, R.id.rewindButton);
    assertEquals(15000, a.player.getCurrentPosition());
  }

  @Test
  public void drmPreacquireRulesAndEvents() {
    var m = new DefaultDrmSessionManager();
    m.playbackLooper = Looper.getMainLooper();
    var events = new DrmSessionEventListener.EventDispatcher(3, new com.google.android.exoplayer2.source.MediaPeriodId("p"));
    // Only i == 2 ends with a session kept. For i = 0 no prepare call was counted, and for i = 1
    // the reference is already released.
    for (int i = 0; i < 3; i++) {
      var ref = new DefaultDrmSessionManager.PreacquiredSessionReference(m, events);
      m.prepareCallsCount = i == 0 ? 0 : 1;
      ref.isReleased = i == 1;
      ref.acquire(new com.google.android.exoplayer2.Format(null));
      // Acquisition runs on the playback looper, so the looper is advanced before the check.
      idleSecond();
      assertEquals(i == 2, ref.session != null && m.preacquiredSessionReferences.contains(ref));
    }
    // The listener records the window index and period uid from the dispatcher, 3 and "p", giving
    // "3p".
    events.addEventListener(new Handler(Looper.getMainLooper()), (w, period) -> got.add(w + "" + period.periodUid));
    events.drmKeysLoaded();
    idleSecond();
    assertEquals(asList("3p"), got);
  }

  @Test
  public void batchCallbackOrder() {
    // The middle request has no callback and adds nothing; request callbacks run first, then batch
    // callbacks, giving 1, 3, 4, 5.
    var batch = new GraphRequestBatch(new GraphRequest(r -> got.add(1)), new GraphRequest(null), new GraphRequest(r -> got.add(3)));
    batch.callbacks.add(b -> got.add(4));
    batch.callbacks.add(b -> got.add(5));
    GraphRequest.runCallbacks(batch, asList(null, null, null));
    assertEquals(asList(1, 3, 4, 5), got);
  }

  @Test
  public void recorderTextBounds() {
    var a = tolstoy();
    // Without a tolstoy integration the item is GONE.
    assertEquals(8, a.findViewById(R.id.tolstoyItem).getVisibility());
    var root = new LinearLayout(a);
    String a300 = "a".repeat(300);
    // Only "Buy" and the 300-character text are recorded. The empty text, the 301-character text
    // and the password field are all dropped.
    for (String t : new String[]{"", "Buy", a300, a300 + "b", "pw"}) {
      var v = new EditText(a);
      v.setText(t);
      if (t.equals("pw")) v.setInputType(129); // a password
      root.addView(v);
    }
    a.setContentView(root);
    // The records list is static, so it is cleared to count only this run.
    ViewRecorder.records.clear();
    new app.tasks.TaskRunnable(new ViewTreeTask(a), 0).run();
    String n = a.getLocalClassName() + ": ";
    assertEquals(asList(n + "Buy", n + a300), ViewRecorder.records);
    // A view whose click check throws makes the next run disable ViewTreeTask in the error logger
    // rather than fail the test.
    root.addView(new View(a) {
      @Override
      public boolean hasOnClickListeners() { throw new StackOverflowError(); }
    });
    new app.tasks.TaskRunnable(new ViewTreeTask(a), 0).run();
    assertTrue(errors.ErrorLogger.isDisabled(ViewTreeTask.class));
  }

  @Test
  public void cameraSessionTolstoyList() {
    integration("tolstoy", "{url:\"t.example\"}");
    var a = tolstoy();
    assertEquals(0, a.findViewById(R.id.tolstoyItem).getVisibility());
    var camera = new com.journeyapps.barcodescanner.CameraPreview(a);
    camera.resume();
    // The display rotation is set before the callback fires, so the camera records orientation 1
    // as opened.
    shadowOf(a.getWindowManager().getDefaultDisplay()).setRotation(1);
    camera.rotationCallback.onRotationChanged(1);
    var session = new fs();
    session.hand(new ft("checkout"));
    var pages = new gu();
    pages.receive("Sale");
    ((TolstoyFragment) a.getSupportFragmentManager().findFragmentById(R.id.contentLayout)).postMessage("{\"productId\":\"1002\"}");
    idleSecond();
    assertEquals("1 checkout [Sale] gid://shopify/Product/1002", camera.openedOrientation + " " + session.recorded.get(0).name + " "
        + pages.texts + " " + next(a).getStringExtra("productId"));
    var list = new ListView(a);
    list.setAdapter(new ArrayAdapter<>(a, android.R.layout.simple_list_item_1, new String[]{"first", "second"}));
    list.setOnItemClickListener((p, v, pos, id) -> got.add(pos));
    // Clicking through this listener reports position 0, the first item.
    new ViewClickListener(list, 2).onClick(list);
    assertEquals(asList(0), got);
  }

  @Test
  public void serviceResultsAndCaches() {
    // The callback records the success flag and whether it ran on the main thread; unreachable
    // port 1 gives "falsetrue".
    new ActivityActionRunnable(new ServiceConstants("http://localhost:1/", (ok, r) -> got.add(ok + "" + Looper.getMainLooper().isCurrentThread())), 2).run();
    await(() -> !got.isEmpty());
    var push = new Intent(app, ScanActivity.class);
    // A completed token task fires the adapter, which starts the push intent it wraps.
    com.google.android.gms.tasks.Tasks.forResult((Object) "token").addOnCompleteListener(new CallbackAdapter(push));
    idleSecond();
    assertEquals(push.getComponent(), shadowOf(app).getNextStartedActivity().getComponent());
    // Clearing first means the count of three reflects only the writes from these tasks and
    // queries.
    realm.delete(CachedProduct.class);
    CachedProduct a = new CachedProduct(), b = new CachedProduct();
    new app.ui.TaskRunnable(asList(a), (ResponseListener) (ok, r) -> got.add(ok + "" + r[0]), 1).run();
    new ShippingAddressEditTask(false, null, (ok, r) -> got.add(ok + "" + r[0]), asList(b)).run();
    var shop = app.getGraphClient();
    // The "zzz" search yields null items, recorded as null; the collection query records size 1
    // joined to cursor "1", giving "11".
    for (var q : asList(shop.search("zzz", null, 5), shop.products("gid://shopify/Collection/3001", null, 1))) {
      new ResultHandlerTask(q, (callback.ResultCallback) (items, cursor) -> got.add(items == null ? null : items.size() + cursor), 1).run();
    }
    idleSecond();
    assertEquals(3, realm.where(CachedProduct.class).findAll().size());
    ServiceConstants.receiver = got::add;
    // The text reaches the receiver trimmed, as "blue".
    new ActivityUiRunnable(" blue ", 3).run();
    assertEquals(asList("falsetrue", "true" + asList(a), "true" + asList(b), null, "11", "blue"), got);
  }

  @Test
  public void viewTextHelpers() {
    View child = tolstoy().findViewById(R.id.webView);
    assertSame(child.getParent(), ViewUtilsKtKt.requireParent(child, "none"));
    // On a parentless view, requireParent throws a NullPointerException carrying the given
    // message.
    assertEquals("no parent", assertThrows(NullPointerException.class, () -> ViewUtilsKtKt.requireParent(new View(child.getContext()), "no parent")).getMessage());
    var blue = new VariantOption();
    blue.value = "Blue";
    var name = new StringBuilder("Shirt");
    // The separator goes between the name and the option value: "Shirt" + "-" + "Blue".
    ViewUtilsKtKt.appendItemName(name, "-", blue);
    assertEquals("Shirt-Blue", name.toString());
  }
}
