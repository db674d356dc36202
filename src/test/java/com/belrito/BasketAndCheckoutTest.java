/*
 * Robolectric tests drive the basket screen: totals, the search box, the checkout-option switch,
 * per-line stock errors, discount and gift codes, and what happens when a checkout completes.
 * sent() gathers the recorded-event lists of every analytics SDK and the platform tracker, and
 * each test starts with all of them empty. basket() builds a cart through the GraphClient, or
 * none, opens the basket and waits for loading to end. complete() feeds a completion event to the
 * basket's callback, as a finished checkout would, so the tests can check each SDK's recorded
 * values and the next screen.
 */
package com.belrito;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.appsflyer.AppsFlyerLib;
import com.belrito.base.activity.*;
import com.belrito.base.model.*;
import com.belrito.base.util.*;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.shopify.checkoutsheetkit.lifecycleevents.CheckoutCompletedEvent;

import io.branch.referral.util.BranchEvent;
import org.matomo.sdk.extra.TrackHelper;

import org.junit.*;

import java.util.*;

import klaviyo.KlaviyoApi;
import shopify.*;
import tracking.ShopneyTracker;

public class BasketAndCheckoutTest extends TestSupport {
    /**
     * D and G are the prefs keys holding the stored discount and gift codes.
     */
    static final String MUG = "gid://shopify/Product/1002", SHIRT = "gid://shopify/Product/1003", D = "discountCodeList", G = "giftCodeList";
    final GraphClient shop = new GraphClient();
    CommonBasketActivity b;

    /**
     * Nine recorded lists, cleared before each test and checked together when nothing may be
     * reported.
     */
    static List<List<?>> sent() {
        return asList(KlaviyoApi.sent, AppsFlyerLib.getInstance().loggedEvents, ta.OrderTracker.getInstance().client.events, BranchEvent.logged, TrackHelper.sent,
                AppEventsLogger.logged, Adjust.trackedEvents, FirebaseAnalytics.logged, ShopneyTracker.getInstance().events);
    }

    @Before
    public void reset() {
        for (List<?> s : sent()) s.clear();
    }

    /** Over a new cart: 2 mugs (179.00), a shirt (649.00). */
    void basket(boolean withCart) {
        // Cleared first so the no-cart case really starts without a cart.
        app.cart = null;
        if (withCart) {
            String id = shop.cartCreate(null).id.toString();
            shop.cartLinesAdd(id, "gid://shopify/ProductVariant/2004", 2);
            app.cart = shop.cartLinesAdd(id, "gid://shopify/ProductVariant/2005", 1);
        }
        b = start(CommonBasketActivity.class);
        // Loading must finish before any assertion reads totals or rows.
        settle();
    }

    void settle() {
        await(() -> b.loadingLayout.getVisibility() == View.GONE);
    }

    @Test
    public void basketCartSearchOptionAndLineErrors() {
        basket(true);
        // Two mugs at 179.00 and one shirt at 649.00 give 2 × 179 + 649 = 1007.00.
        assertEquals("1007.00 TRY", "" + b.totalText.getText());
        b.searchText.setText("old");
        click(b, R.id.searchButton);
        // The search button shows the search layout and gives focus to an emptied field.
        assertTrue(b.searchLayout.isShown() && b.searchText.hasFocus() && b.searchText.length() == 0);
        // Each tap flips checkoutOption on the server-side cart; both directions are awaited.
        b.checkoutOptionSwitch.performClick();
        await(() -> shop.cart(b.basketId).checkoutOption);
        settle();
        b.checkoutOptionSwitch.performClick();
        await(() -> !shop.cart(b.basketId).checkoutOption);
        var mug = app.cart.lines.nodes.get(0).merchandise;
        int stock = mug.quantityAvailable;
        // Stock is lowered to 1 below the 2 mugs in the cart, so checkout reports an error on row
        // 0, and then it is restored.
        mug.quantityAvailable = 1;
        b.checkoutButton.performClick();
        settle();
        mug.quantityAvailable = stock;
        assertEquals("You can only add 1 of this item to your cart.\n", text(row(b.recyclerView, 0).findViewById(R.id.errorText)));
        assertEquals(1, b.basketAdapter.itemErrors.size());
        TextView code = b.findViewById(R.id.codeEditText);
        // An unknown gift card shows the server error, and WELCOME10 is stored only as a discount
        // code and applied to the cart.
        code.setText("NOPE 0000 1111");
        click(b, R.id.applyGiftCardButton);
        settle();
        shows("Gift card code is invalid");
        code.setText("WELCOME10");
        click(b, R.id.applyDiscountButton);
        settle();
        assertEquals("[][WELCOME10]WELCOME10", "" + prefs.getStringSet(G, null) + prefs.getStringSet(D, null) + app.cart.discountCodes.get(0).code);
    }

    @Test
    public void emptyBasketNonMapErrorsAndBack() {
        basket(false);
        var errors = b.basketAdapter.itemErrors;
        // A failure whose second element is not a map must leave the adapter's error map as the
        // same object.
        new CheckoutCallback(b.basketCallback).onResponse(false, new Object[]{"m", "not a map"});
        assertSame(errors, b.basketAdapter.itemErrors);
        // The empty basket's continue button must leave a cart behind and close the screen.
        click(row(b.recyclerView, 0), R.id.continueButton);
        assertTrue(app.cart != null && b.isFinishing());
    }

    @Test
    public void removeDiscountAndGiftCodes() {
        // Stored codes differ in case and spacing from the cart's codes, yet removing both chips
        // must empty both sets and the cart.
        prefs.edit().putStringSet(D, Set.of("welcome10")).putStringSet(G, Set.of("gift 4xk2 q8w1")).commit();
        basket(true);
        for (int i = 0; i < 2; i++) {
            click(b.codesLayout.getChildAt(0), R.id.removeButton);
            settle();
        }
        assertEquals("[][]0", "" + prefs.getStringSet(D, null) + prefs.getStringSet(G, null) + b.codesLayout.getChildCount());
        assertTrue(app.cart.discountCodes.isEmpty() && app.cart.appliedGiftCards.isEmpty());
        prefs.edit().putStringSet(D, Set.of("Save50", "WELCOME10")).putStringSet(G, Set.of("gift 4xk2 q8w1", "OTHER")).commit();
        // Discount removal ignores case: "SAVE50" removes "Save50", while "other" leaves the gift
        // set's "OTHER" alone.
        new DiscountCodeRemover(b, "other", "SAVE50").onClick(null);
        var card = new Storefront.AppliedGiftCard();
        new GiftCodeRemover(b, card).onClick(null);
        // A gift card with no last characters removes nothing.
        assertEquals(2, prefs.getStringSet(G, null).size());
        card.lastCharacters = "Q8W1";
        // "Q8W1" matches the end of "gift 4xk2 q8w1" regardless of case and removes it.
        new GiftCodeRemover(b, card).onClick(null);
        assertEquals("[WELCOME10][OTHER]", "" + prefs.getStringSet(D, null) + prefs.getStringSet(G, null));
        settle();
    }

    void integrations(boolean all, String stopPurchase) {
        // All eight integrations get the same values; only the analytics one is active unless all
        // is true.
        for (String id : "klaviyo appsflyer orderanalytics branch ga facebook adjust matomo".split(" ")) {
            String values = "{appId:fb1,siteId:7,eventTokens:{order_created:t1},stopPurchaseEvent:" + stopPurchase + "}";
            integration(id, values).active = all || id.equals("ga");
        }
        var shopConfig = new ShopConfig();
        shopConfig.currencyCode = "TRY";
        realm.insertOrUpdate(shopConfig);
        var products = asList(shop.product(MUG), shop.product(SHIRT));
        // Product and variant data are cached so the trackers can describe the cart lines.
        UserUtils.cacheResults(ProductConverter.convert(products));
        UserUtils.cacheResults(ProductConverter.variantInfos(products));
        new EventTracker(app);
    }

    void complete(String orderId) {
        // Feeds a completed checkout with the given order id straight to the basket's callback.
        b.basketCallback.onCheckoutCompleted(new CheckoutCompletedEvent(new CheckoutCompletedEvent.OrderDetails(orderId)));
    }

    @Test
    public void orderTrackedEverywhereThenThankYou() {
        integrations(true, "false");
        app.reviewEnabled = true;
        basket(true);
        String cart = b.basketId;
        // The query part is cut off, so "1234?key=x" is reported as order 1234.
        complete("1234?key=x");
        var e = ShopneyTracker.getInstance().events.get(0).second;
        var af = AppsFlyerLib.getInstance().loggedEvents.get(0).second;
        var t = ta.OrderTracker.getInstance().client;
        var m = TrackHelper.sent.get(0);
        var fa = FirebaseAnalytics.logged.get(0);
        var adjust = Adjust.trackedEvents.get(0).callbackParameters;
        // The expected values include quantity 3 from 2 mugs and 1 shirt, two content ids, and two
        // Branch items whose first is the mug variant.
        assertEquals(asList("ORDER_CREATED", cart, "1007.0", 1, "1234", cart, asList(MUG, SHIRT), 3, "1234", 2,
                        "1234", "1234", "1007.00", "167.83", "purchase", "1234", "1234", "1234", "167.83", "1007.0", 2, "gid://shopify/ProductVariant/2004"),
                asList(e.get("action"), e.get("label"), e.get("value"), KlaviyoApi.sent.size(), af.get("af_order_id"), af.get("af_receipt_id"),
                        af.get("af_content_list"), af.get("af_quantity"), t.events.get(0).second.get("orderId"), t.conversions.size(),
                        BranchEvent.logged.get(0).standardProperties.optString("transaction_id"), m.get("ec_id"), m.get("revenue"), m.get("ec_tx"), fa.first,
                        fa.second.getString("transaction_id"), AppEventsLogger.logged.get(0).getString("fb_content_id"),
                        adjust.get("transaction_id"), adjust.get("tax"), adjust.get("value"), BranchEvent.logged.get(0).buoList.size(), BranchEvent.logged.get(0).buoList.get(0).canonicalIdentifier));
        // The cart is dropped, and confirming the thank-you dialog opens the home screen and
        // finishes the basket.
        assertNull(app.cart);
        ok();
        assertEquals(CommonFunctions.getActivityClass("home", true).getName(), nextScreen(b));
        assertTrue(b.isFinishing());
        complete("1234");
        // With reviews enabled, the next completion opens the review screen and the one after
        // opens nothing.
        assertEquals("review", next(b).getStringExtra("from"));
        complete("1234");
        assertNull(next(b));
    }

    @Test
    public void disabledStopPurchaseNoOrderId() {
        // Inactive integrations plus stopPurchaseEvent=true mean only the analytics SDK logs, and
        // under the name "mobile_purchase".
        integrations(false, "true");
        basket(true);
        complete("55");
        assertEquals("mobile_purchase", FirebaseAnalytics.logged.remove(0).first);
        ShopneyTracker.getInstance().events.clear();
        signIn(shop);
        basket(true);
        complete(null);
        // Without an order id nothing is recorded anywhere, yet the cart is dropped and the orders
        // screen opens.
        for (List<?> s : sent()) assertTrue(s.isEmpty());
        assertNull(app.cart);
        assertEquals("orders", next(b).getStringExtra("from"));
        assertTrue(b.isFinishing());
    }
}
