/*
 * Basket screen that works from BelritoApplication.cart. It refreshes or creates that cart on
 * start, and refreshBasket redraws the lines, discount and gift-card rows, checkout option and
 * total from it. Swipe removal, codes and reloads run as background calls whose listeners report
 * back for the UI. Checkout first re-sends every line's quantity, then opens pick-up, web checkout
 * or the Shopify checkout sheet, and BasketCallback receives the sheet's events.
 */
package com.belrito.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.adapter.CommonBasketAdapter;
import com.belrito.base.service.CartService;
import com.belrito.base.service.ResponseListener;
import com.belrito.base.service.ShowcaseService;
import com.belrito.base.util.CommonFunctions;
import com.shopify.checkoutsheetkit.CheckoutException;
import com.shopify.checkoutsheetkit.DefaultCheckoutEventProcessor;
import com.shopify.checkoutsheetkit.ShopifyCheckoutSheetKit;
import com.shopify.checkoutsheetkit.lifecycleevents.CheckoutCompletedEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import app.checkout.callbacks.ActionRunnable;
import shopify.GraphError;
import shopify.Storefront;

public class CommonBasketActivity extends BelritoBaseActivity {
    /**
     * Request code for the address step started in checkout. It hides the base class's static
     * field of the same name.
     */
    public static int requestCode = 170;
    public RelativeLayout loadingLayout;
    public RecyclerView recyclerView;
    public CommonBasketAdapter basketAdapter;
    public String basketId;
    public View searchLayout;
    public EditText searchText;
    public TextView totalText;
    public LinearLayout codesLayout;
    public CompoundButton checkoutOptionSwitch;
    public Button checkoutButton;
    public BasketCallback basketCallback;
    public boolean orderHandled, reviewStarted;
    /**
     * False until the first onResume, so that first resume does not load again on top of the load
     * started in onCreate.
     */
    private boolean loaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_basket);
        loadingLayout = findViewById(R.id.loadingLayout);
        recyclerView = findViewById(R.id.recyclerView);
        searchLayout = findViewById(R.id.searchLayout);
        searchText = findViewById(R.id.searchText);
        totalText = findViewById(R.id.totalText);
        codesLayout = findViewById(R.id.codesLayout);
        checkoutOptionSwitch = findViewById(R.id.checkoutOptionSwitch);
        checkoutButton = findViewById(R.id.checkoutButton);
        EditText codeText = findViewById(R.id.codeEditText);
        basketCallback = new BasketCallback(this);
        basketAdapter = new CommonBasketAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(basketAdapter);
        findViewById(R.id.searchButton).setOnClickListener(new ViewClickListener(this, 0));
        findViewById(R.id.topButton).setOnClickListener(v -> runOnUiThread(new BasketScrollTopRunnable(this)));
        findViewById(R.id.applyDiscountButton).setOnClickListener(v -> applyCode(codeText, "discountCodeList", new BasketAlertListener(this)));
        findViewById(R.id.applyGiftCardButton).setOnClickListener(v -> applyCode(codeText, "giftCodeList", new BasketResultListener(this)));
        findViewById(R.id.noteButton).setOnClickListener(v -> startActivity(new Intent(this, CommonOrderNoteActivity.class)));
        checkoutButton.setOnClickListener(v -> checkout());
        checkoutOptionSwitch.setOnCheckedChangeListener(new BasketCheckedChangeListener(this));
        // Swiping left or right removes a line; returning false from onMove turns off dragging.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
                // With no lines, the swiped row is only redrawn back; otherwise the line at the
                // holder's adapter position is removed.
                if (basketAdapter.lines.isEmpty()) basketAdapter.notifyDataSetChanged();
                else removeLine(basketAdapter.lines.get(holder.getAdapterPosition()));
            }
        }).attachToRecyclerView(recyclerView);
        loadingLayout.setVisibility(View.VISIBLE);
        String token = customer().getSessionToken();
        // An existing app cart is refreshed through CartService. Otherwise a new cart is created
        // with the customer's token and stored on the application.
        if (BelritoApplication.instance.cart != null) CartService.updateCart(this, new BasketFetchCallback(this));
        else cartCall(() -> graph().cartCreate(token), new ResultCallback(this, 0));
    }

    private void cartCall(Supplier<Storefront.Cart> request, ResponseListener listener) {
        loadingLayout.setVisibility(View.VISIBLE);
        // The assignment's value, the new cart, is what the background task returns.
        CommonFunctions.inBackground(() -> BelritoApplication.instance.cart = request.get(), listener);
    }

    public void removeLine(Storefront.CartLine line) {
        // basketId is copied first, so the background call uses the id as it was at the time of
        // the swipe.
        String cartId = basketId;
        cartCall(() -> graph().cartLinesRemove(cartId, line.id.toString()), new BasketOrProductCallback(this, 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume after the first loads showcase data with a BasketLoadCallback.
        if (loaded) ShowcaseService.load(this, new BasketLoadCallback(this));
        loaded = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("startCheckout", false)) startCheckout();
    }

    @Override
    public void refreshUi() {
        reloadBasket();
    }

    public Context context() {
        return this;
    }

    private void applyCode(EditText field, String key, ResponseListener listener) {
        String code = field.getText().toString().trim();
        // Input that is empty after trimming does nothing.
        if (code.isEmpty()) return;
        // Copied because the set returned by getStringSet must not be changed in place.
        Set<String> codes = new HashSet<>(BelritoApplication.instance.sharedPreferences.getStringSet(key, new HashSet<>()));
        codes.add(code);
        // commit writes synchronously on this thread, unlike apply.
        BelritoApplication.instance.sharedPreferences.edit().putStringSet(key, codes).commit();
        field.setText("");
        loadingLayout.setVisibility(View.VISIBLE);
        CartService.updateCart(this, (success, args) -> {
            // On failure the code is removed again and the set re-saved, so a rejected code is not
            // kept. Either way, the caller's listener then gets the original result.
            if (!success && codes.remove(code)) BelritoApplication.instance.sharedPreferences.edit().putStringSet(key, codes).commit();
            listener.onResponse(success, args);
        });
    }

    public void reloadBasket() {
        loadingLayout.setVisibility(View.VISIBLE);
        // The update result reaches basketCallback wrapped in a CheckoutEventCallback.
        CartService.updateCart(this, new CheckoutEventCallback(basketCallback));
    }

    public void refreshBasket() {
        Storefront.Cart cart = BelritoApplication.instance.cart;
        basketId = CommonFunctions.getBasketId();
        updateItems(this);
        updateSummary(this);
        updatePrices();
        // Checkout is enabled only when a cart exists and has at least one line.
        checkoutButton.setEnabled(cart != null && !cart.lines.nodes.isEmpty());
    }

    public static void updateItems(CommonBasketActivity activity) {
        Storefront.Cart cart = BelritoApplication.instance.cart;
        // No cart gives an empty list rather than null.
        activity.basketAdapter.lines = cart == null ? new ArrayList<>() : cart.lines.nodes;
        activity.basketAdapter.notifyDataSetChanged();
    }

    public static void updateSummary(CommonBasketActivity activity) {
        Storefront.Cart cart = BelritoApplication.instance.cart;
        activity.codesLayout.removeAllViews();
        if (cart == null) return;
        for (Storefront.CartDiscountCode code : cart.discountCodes) {
            // One row per discount code. A code the cart marks as not applicable gets the
            // localized label in brackets; for example, SAVE10 shows as SAVE10 followed by that
            // bracketed label.
            addCodeRow(activity, code.code + (code.applicable ? "" : " (" + activity.getString(R.string.label_not_applicable) + ")"),
                    new DiscountCodeRemover(activity, code.code, code.code.toUpperCase()));
        }
        for (Storefront.AppliedGiftCard card : cart.appliedGiftCards) {
            // For example, a gift card with last characters 1234 and 5.00 EUR used shows as ****
            // 1234  -5.00 EUR.
            addCodeRow(activity, "**** " + card.getLastCharacters() + "  -" + money(card.amountUsed), new GiftCodeRemover(activity, card));
        }
        // The listener is detached while setChecked restores the cart's value, so
        // BasketCheckedChangeListener does not fire, and is attached again afterwards.
        activity.checkoutOptionSwitch.setOnCheckedChangeListener(null);
        activity.checkoutOptionSwitch.setChecked(cart.checkoutOption);
        activity.checkoutOptionSwitch.setOnCheckedChangeListener(new BasketCheckedChangeListener(activity));
    }

    private static void addCodeRow(CommonBasketActivity activity, String text, View.OnClickListener remover) {
        // Inflated against codesLayout for its layout params but not attached, then added
        // explicitly.
        View row = LayoutInflater.from(activity).inflate(R.layout.item_basket_code, activity.codesLayout, false);
        ((TextView) row.findViewById(R.id.codeText)).setText(text);
        row.findViewById(R.id.removeButton).setOnClickListener(remover);
        activity.codesLayout.addView(row);
    }

    public void updatePrices() {
        Storefront.Cart cart = BelritoApplication.instance.cart;
        totalText.setText(cart == null ? "" : money(cart.cost.totalAmount));
    }

    private static String money(Storefront.MoneyV2 money) {
        // A null money value gives an empty string.
        return money == null ? "" : money.amount + " " + money.currencyCode;
    }

    public void checkout() {
        BelritoApplication app = BelritoApplication.instance;
        // A signed-in customer with neither a selected nor a default address goes to
        // CommonCheckoutActivity first, and onActivityResult resumes checkout on RESULT_OK.
        if (customer().isSignedIn() && app.selectedAddress == null && app.defaultAddress == null) {
            startActivityForResult(new Intent(this, CommonCheckoutActivity.class).putExtra("from", "checkout"), requestCode);
        } else {
            startCheckout();
        }
    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        if (request == requestCode && result == RESULT_OK) startCheckout();
    }

    public void startCheckout() {
        loadingLayout.setVisibility(View.VISIBLE);
        CheckoutCallback callback = new CheckoutCallback(basketCallback);
        BasketCheckoutCallback checkoutCallback = new BasketCheckoutCallback(this);
        // The cart is read on the UI thread. The loop walks its lines while app.cart is replaced
        // by each update's response.
        Storefront.Cart cart = BelritoApplication.instance.cart;
        new Thread(() -> {
            HashMap<String, String> errors = new HashMap<>();
            String message = null;
            for (Storefront.CartLine line : cart.lines.nodes) {
                try {
                    // Each line is re-sent with its current quantity, one call per line.
                    BelritoApplication.instance.cart = graph().cartLinesUpdate(cart.getId().toString(), line.id.toString(), line.quantity);
                } catch (GraphError e) {
                    // Errors are keyed by line id, and message keeps only the last error's text. A
                    // failing line does not stop the remaining ones.
                    errors.put(line.id.toString(), message = e.getMessage());
                }
            }
            // BasketCheckoutCallback gets the latest cart only when every line succeeded;
            // otherwise CheckoutCallback gets the last message and the full error map.
            if (errors.isEmpty()) checkoutCallback.onResponse(true, new Object[]{BelritoApplication.instance.cart});
            else callback.onResponse(false, new Object[]{message, errors});
        }).start();
    }

    public void presentCheckout() {
        String url = BelritoApplication.instance.cart.checkoutUrl;
        // A non-empty pick-up location handle comes first. Otherwise checkoutType 1 opens the web
        // checkout activity, and any other value presents the checkout sheet with basketCallback
        // as its event processor.
        if (!CommonFunctions.getPickUpLocationHandle().isEmpty()) startActivity(new Intent(this, CommonPickUpActivity.class).putExtra("url", url));
        else if (BelritoApplication.instance.checkoutType == 1) startActivity(new Intent(this, CommonWebCheckoutActivity.class).putExtra("url", url));
        else ShopifyCheckoutSheetKit.present(url, this, basketCallback);
    }

    public void finishBasket() {
        CommonFunctions.openOrders(this, true);
    }

    public static Runnable createCompletionRunnable(CommonBasketActivity activity) {
        return () -> {
            // CLEAR_TOP with SINGLE_TOP brings an existing home activity forward and removes the
            // screens above it, instead of stacking a new one.
            activity.startActivity(new Intent(activity, CommonFunctions.getActivityClass(CommonFunctions.getHomeScreen(), true))
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            activity.finish();
        };
    }

    /**
     * Event processor for the checkout sheet. A completed checkout is posted to the UI thread as
     * ActionRunnable with code 1, and a failure is passed to BasketPaymentCallback as a failed
     * response carrying the error message.
     */
    public static final class BasketCallback extends DefaultCheckoutEventProcessor {
        public final CommonBasketActivity activity;

        public BasketCallback(CommonBasketActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public void onCheckoutCompleted(CheckoutCompletedEvent event) {
            activity.runOnUiThread(new ActionRunnable(this, event, 1));
        }

        @Override
        public void onCheckoutFailed(CheckoutException error) {
            new BasketPaymentCallback(activity).onResponse(false, new Object[]{error.getMessage()});
        }
    }
}
