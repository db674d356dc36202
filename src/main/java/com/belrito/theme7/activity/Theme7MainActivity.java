/*
 * Main screen built around a navigation drawer: each drawer item swaps a fragment into the content
 * container, starts another activity, loads the signed-in customer's orders into a list shown over
 * the content, or asks to confirm logout. refreshUi decides which items appear from sign-in state
 * and integrations, at creation and on each UserChangedEvent. The launching intent picks the first
 * content, and onNewIntent applies a new intent the same way.
 */
package com.belrito.theme7.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.ActivityNavClickListener;
import com.belrito.base.activity.BackClickListener;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.IntegrationSearchFilterActivity;
import com.belrito.base.activity.LanguagePickUpOrMenuClickListener;
import com.belrito.base.activity.ThemeBaseActivity;
import com.belrito.base.adapter.OrderShopifyAdapter;
import com.belrito.base.fragment.AllCollectionType4Fragment;
import com.belrito.base.fragment.CommonProfileFragment;
import com.belrito.base.fragment.GroupShowcaseFragment;
import com.belrito.base.fragment.TolstoyFragment;
import com.belrito.base.fragment.loyalty.CommonLoyaltyFragment;
import com.belrito.base.model.Integration;
import com.belrito.base.model.Showcase;
import com.belrito.base.model.User;
import com.belrito.base.service.ShowcaseService;
import com.belrito.base.util.AppSettings;
import com.belrito.base.util.CommonFunctions;
import com.belrito.theme7.fragment.Theme7CategoryFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import app.loyalty.ResponseDispatcher;
import app.ui.ResultHandlerTask;
import events.LogoutEvent;
import events.UserChangedEvent;
import io.realm.Realm;
import shopify.GraphError;
import shopify.Storefront;

public class Theme7MainActivity extends ThemeBaseActivity {
    public static int requestCode = 120;
    public DrawerLayout drawerLayout;
    public TextView headerText;
    public RecyclerView ordersList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme7_main);
        drawerLayout = findViewById(R.id.drawerLayout);
        headerText = findViewById(R.id.headerText);
        ordersList = findViewById(R.id.ordersList);
        // Without a layout manager the RecyclerView would show nothing, so it is set before any
        // orders adapter arrives.
        ordersList.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.menuButton).setOnClickListener(new LanguagePickUpOrMenuClickListener(this, 2));
        findViewById(R.id.backButton).setOnClickListener(new BackClickListener(this, 1));
        headerText.setOnClickListener(new ActivityNavClickListener(this, 4));
        findViewById(R.id.profileItem).setOnClickListener(v -> show(new CommonProfileFragment()));
        findViewById(R.id.loginItem).setOnClickListener(v -> open(CommonLoginActivity.class));
        findViewById(R.id.basketItem).setOnClickListener(v -> open(CommonBasketActivity.class));
        findViewById(R.id.addressesItem).setOnClickListener(v ->
                startActivity(new Intent(this, CommonChooseAdressActivity.class).putExtra("from", "MY_ACCOUNT")));
        findViewById(R.id.ordersItem).setOnClickListener(v -> showOrders());
        findViewById(R.id.loyaltyItem).setOnClickListener(v -> show(new CommonLoyaltyFragment()));
        findViewById(R.id.tolstoyItem).setOnClickListener(v -> show(new TolstoyFragment()));
        findViewById(R.id.collectionsItem).setOnClickListener(v -> show(new AllCollectionType4Fragment()));
        findViewById(R.id.searchItem).setOnClickListener(v -> open(IntegrationSearchFilterActivity.class));
        findViewById(R.id.languageItem).setOnClickListener(v -> open(CommonChooseLanguageAndCurrencyActivity.class));
        findViewById(R.id.logoutItem).setOnClickListener(v -> confirmLogout());
        // The showcases item is shown only if a Showcase with a null groupId is stored. The click
        // handler reuses this single lookup, so a showcase stored later appears only after the
        // activity is recreated.
        Showcase group = Realm.getDefaultInstance().where(Showcase.class).equalTo("groupId", null).findFirst();
        findViewById(R.id.showcasesItem).setVisibility(group == null ? View.GONE : View.VISIBLE);
        findViewById(R.id.showcasesItem).setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putString("showcaseId", group.id);
            Fragment page = new GroupShowcaseFragment();
            page.setArguments(args);
            show(page);
        });
        // refreshUi reads the views bound above, so it must run after them; showContent then picks
        // the first page.
        refreshUi();
        showContent(getIntent());
        ShowcaseService.load(this, new ResponseDispatcher(this, 1));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls see this newest launch rather than the original
        // one.
        setIntent(intent);
        showContent(intent);
    }

    /**
     * A "from" extra of "orders" shows the orders; calling equals on the literal also handles a
     * missing extra. Otherwise the category page is added only when the container is empty, so
     * existing content survives a new intent or recreation.
     */
    private void showContent(Intent intent) {
        if ("orders".equals(intent.getStringExtra("from"))) showOrders();
        else show(getSupportFragmentManager().findFragmentById(R.id.contentLayout) == null ? new Theme7CategoryFragment() : null);
    }

    /**
     * Every switch closes the drawer and hides the orders list, and a null page does only that.
     * commitAllowingStateLoss does not throw after state is saved, but such a change may be lost
     * on restore.
     */
    private void show(Fragment page) {
        drawerLayout.closeDrawers();
        ordersList.setVisibility(View.GONE);
        if (page != null) getSupportFragmentManager().beginTransaction().replace(R.id.contentLayout, page).commitAllowingStateLoss();
    }

    public void showOrders() {
        drawerLayout.closeDrawers();
        // The token is read on the main thread. The blocking request runs on a new background
        // thread, and the adapter is set back on the UI thread, where views may be touched.
        String token = customer().getSessionToken();
        new Thread(() -> {
            try {
                List<Storefront.Order> orders = graph().orders(token);
                runOnUiThread(() -> {
                    ordersList.setAdapter(new OrderShopifyAdapter(this, orders));
                    ordersList.setVisibility(View.VISIBLE);
                });
            } catch (GraphError e) {
                showMessage(e.getMessage());
            }
        }).start();
    }

    private void open(Class<?> screen) {
        drawerLayout.closeDrawers();
        startActivity(new Intent(this, screen));
    }

    private void confirmLogout() {
        LogoutCallback callback = new LogoutCallback(this);
        // Only the positive button logs out; the negative button's null listener just dismisses
        // the dialog.
        new AlertDialog.Builder(this).setMessage(R.string.label_logout_confirm)
                .setPositiveButton(R.string.button_title_ok, callback)
                .setNegativeButton(R.string.button_title_cancel, null).show();
    }

    @Override
    public void refreshUi() {
        User user = customer();
        headerText.setText(AppSettings.getShopConfig(Realm.getDefaultInstance()).getShopDomain());
        // Four items need a signed-in customer and the login item gets the opposite state, so
        // exactly one of login and logout shows.
        int signedIn = user.isSignedIn() ? View.VISIBLE : View.GONE;
        for (int id : new int[]{R.id.logoutItem, R.id.addressesItem, R.id.ordersItem, R.id.profileItem}) {
            findViewById(id).setVisibility(signedIn);
        }
        findViewById(R.id.loginItem).setVisibility(user.isSignedIn() ? View.GONE : View.VISIBLE);
        // The loyalty item is hidden only for a provider of "NONE", read from a fresh fragment;
        // the Tolstoy item is hidden when its integration url is empty.
        findViewById(R.id.loyaltyItem).setVisibility("NONE".equals(new CommonLoyaltyFragment().loyaltyProvider) ? View.GONE : View.VISIBLE);
        findViewById(R.id.tolstoyItem).setVisibility(TextUtils.isEmpty(Integration.getValue("tolstoy", "url")) ? View.GONE : View.VISIBLE);
    }

    public void clearSession() {
        CommonFunctions.logout();
        drawerLayout.closeDrawers();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // The check avoids clearing a session that is already gone; the content still resets to
        // the category page either way.
        if (customer().isSignedIn()) clearSession();
        show(new Theme7CategoryFragment());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserChanged(UserChangedEvent event) {
        refreshUi();
    }

    public static final class LogoutCallback implements DialogInterface.OnClickListener {
        public final Theme7MainActivity activity;

        public LogoutCallback(Theme7MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Hands the click to a ResultHandlerTask of kind 3, built with this callback and the
            // dialog, and runs it on the activity's UI thread.
            activity.runOnUiThread(new ResultHandlerTask(this, dialog, 3));
        }
    }
}
